/*
 * Holds the chapter list in one static Vector that every caller shares; setAllChapters swaps in a
 * whole new list, while setChapter appends to the current one.
 */
package ixvofen.guruquiz_WAEC_physics.model;

import java.util.Vector;

public class AllChapters {
	private static Vector<Chapter> allChapters = new Vector<Chapter>();

	public static Vector<Chapter> getAllChapters() {
		return allChapters;
	}

	public static void setAllChapters(Vector<Chapter> allChapters) {
		AllChapters.allChapters = allChapters;
	}

	/**
	 * Index-based access; a pos outside 0..size-1 makes Vector.elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Chapter getChapters(int pos) {
		return allChapters.elementAt(pos);
	}

	public static void setChapter(Chapter ch) {
		AllChapters.allChapters.addElement(ch);
	}
	
	public static void removeAllChapter()
	{
		AllChapters.allChapters.removeAllElements();
	}
}
