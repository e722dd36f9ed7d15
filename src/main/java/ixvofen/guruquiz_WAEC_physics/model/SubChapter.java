package ixvofen.guruquiz_WAEC_physics.model;

/**
 * One sub chapter of the list: a Chapter whose name and image name are all that is used.
 */
public class SubChapter extends Chapter {
}
