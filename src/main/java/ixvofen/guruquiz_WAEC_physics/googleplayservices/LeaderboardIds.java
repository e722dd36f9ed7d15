/*
 * Maps chapter title strings to leaderboard ids read from string resources, so a caller can find
 * the leaderboard for a chapter by its title. initLeaderBoardIds must run before
 * getLeaderBoardIds, because the table is created only there. A title that is not in the table
 * yields an empty string rather than null.
 */
package ixvofen.guruquiz_WAEC_physics.googleplayservices;

import android.content.Context;

import ixvofen.guruquiz_WAEC_physics.R;

import java.util.Hashtable;

public class LeaderboardIds {

	/**
	 * Raw Hashtable keyed by chapter title, with String leaderboard ids as values; it is null
	 * until initLeaderBoardIds runs.
	 */
	protected Hashtable m_leaderboardIds;
	
	/**
	 * Each call replaces the table with a fresh one, so calling it again does not pile up entries.
	 */
	public void initLeaderBoardIds(Context context)
	{
		m_leaderboardIds = new Hashtable();
		
		// Initialize m_leaderboardIds: chapter name -> leaderboard id
		String[][] chapterName = new String[][] {
				{ "Kemunculan Tamadun Awal Manusia", context.getString(R.string.leaderboard_chapter_1) },
				{ "Peningkatan Tamadun", context.getString(R.string.leaderboard_chapter_2) },
				{ "Tamadun Awal Asia Tenggara", context.getString(R.string.leaderboard_chapter_3) },
				{ "Kemunculan Tamadun Islam dan Perkembangan di Makkah", context.getString(R.string.leaderboard_chapter_4) },
				{ "Kerajaan Islam di Madinah", context.getString(R.string.leaderboard_chapter_5) },
				{ "Pembentukan Kerajaan Islam dan Sumbangannya", context.getString(R.string.leaderboard_chapter_6) },
				{ "Islam di Asia Tenggara", context.getString(R.string.leaderboard_chapter_7) },
				{ "Pembaharuan dan Pengaruh Islam di Malaysia Sebelum Kedatangan Barat", context.getString(R.string.leaderboard_chapter_8) },
				{ "Perkembangan di Eropah", context.getString(R.string.leaderboard_chapter_9) },
				{ "Dasar British dan Kesannya Terhadap Ekonomi Negara", context.getString(R.string.leaderboard_chapter_10) },
				{ "Kemunculan dan Perkembangan Nasionalisme di Asia Tenggara", context.getString(R.string.leaderboard_chapter_11) },
				{ "Nasionalisme di Malaysia Sehingga Perang Dunia Kedua", context.getString(R.string.leaderboard_chapter_12) },
				{ "Kesedaran Pembinaan Negara dan Bangsa", context.getString(R.string.leaderboard_chapter_13) },
				{ "Pembinaan Negara dan Bangsa Malaysias", context.getString(R.string.leaderboard_chapter_14) },
				{ "Pembinaan Negara dan Bangsa yang Merdeka", context.getString(R.string.leaderboard_chapter_15) },
				{ "Pengukuhan Negara dan Bangsa Malaysia", context.getString(R.string.leaderboard_chapter_16) },
				{ "Sistem Pemerintahan dan Pentadbiran Negara Malaysia", context.getString(R.string.leaderboard_chapter_17) },
				{ "Pembangunan dan Perpaduan Untuk Kesejahteraan", context.getString(R.string.leaderboard_chapter_18) },
				{ "Malaysia dalam Kerjasama Antarabangsa", context.getString(R.string.leaderboard_chapter_19) }

		};
		
		// Rows are put in array order; if a title appeared twice, put would keep the id from its
		// later row.
		for (int i = 0; i < chapterName.length; i++) {
			m_leaderboardIds.put(chapterName[i][0], chapterName[i][1]);
		}
	}
	
	public String getLeaderBoardIds(String subChapterName)
	{
		String ids = "";
		
		// The containsKey guard keeps the empty-string default for any name that matches none of
		// the nineteen titles.
		if(m_leaderboardIds.containsKey(subChapterName))
			ids = (String)m_leaderboardIds.get(subChapterName); 
		
		// Prints the requested title and the resolved id to standard output on every lookup,
		// including misses.
		System.out.println(subChapterName+" "+ids);
		
		return ids;
	}
}
