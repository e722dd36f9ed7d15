/*
 * Plain data holder for one chapter row, filled by the chapter list query in MyDatabase; every
 * string field starts empty rather than null.
 */
package ixvofen.guruquiz_WAEC_physics.model;

public class Chapter {

	
	private String name = "";
	private String imageName = "";
	/**
	 * The chapter list query sets the id, name, subject id and image name but never subChapter, so
	 * after that load it stays empty.
	 */
	private String subChapter = "";
	private String subjectID = "";
	private String chapterID = "";
	/**
	 * @return the chapterID
	 */
	public String getChapterID() {
		return chapterID;
	}

	/**
	 * @param chapterID the chapterID to set
	 */
	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	/**
	 * @return the subjectID
	 */
	public String getSubjectID() {
		return subjectID;
	}

	/**
	 * @param subjectID the subjectID to set
	 */
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public String getSubChapter() {
		return subChapter;
	}

	public void setSubChapter(String subChapter) {
		this.subChapter = subChapter;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	/**
	 * getId/setId and getChapterID/setChapterID both read and write the same chapterID field, so a
	 * change through one pair is seen through the other.
	 */
	public String getId() {
		return chapterID;
	}

	public void setId(String id) {
		chapterID = id;
	}

	

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
