package ixvofen.guruquiz_WAEC_physics.googleplayservices;

import android.content.Context;

import ixvofen.guruquiz_WAEC_physics.R;

import java.util.Hashtable;

/**
 * Maps chapter display names to leaderboard ids taken from string resources.
 */
public class LeaderboardIds {

	protected Hashtable m_leaderboardIds;
	
	/**
	 * Call this before getLeaderBoardIds, otherwise m_leaderboardIds is null and the lookup throws
	 * NullPointerException. Calling it again builds a new table.
	 */
	public void initLeaderBoardIds(Context context)
	{
		Context m_context = context;
		
		m_leaderboardIds = new Hashtable();
		
		// Initialize m_leaderboardIds: chapter name -> leaderboard id
		String[][] chapterName = new String[][] {
				{ "Kemunculan Tamadun Awal Manusia", m_context.getString(R.string.leaderboard_chapter_1) },
				{ "Peningkatan Tamadun", m_context.getString(R.string.leaderboard_chapter_2) },
				{ "Tamadun Awal Asia Tenggara", m_context.getString(R.string.leaderboard_chapter_3) },
				{ "Kemunculan Tamadun Islam dan Perkembangan di Makkah", m_context.getString(R.string.leaderboard_chapter_4) },
				{ "Kerajaan Islam di Madinah", m_context.getString(R.string.leaderboard_chapter_5) },
				{ "Pembentukan Kerajaan Islam dan Sumbangannya", m_context.getString(R.string.leaderboard_chapter_6) },
				{ "Islam di Asia Tenggara", m_context.getString(R.string.leaderboard_chapter_7) },
				{ "Pembaharuan dan Pengaruh Islam di Malaysia Sebelum Kedatangan Barat", m_context.getString(R.string.leaderboard_chapter_8) },
				{ "Perkembangan di Eropah", m_context.getString(R.string.leaderboard_chapter_9) },
				{ "Dasar British dan Kesannya Terhadap Ekonomi Negara", m_context.getString(R.string.leaderboard_chapter_10) },
				{ "Kemunculan dan Perkembangan Nasionalisme di Asia Tenggara", m_context.getString(R.string.leaderboard_chapter_11) },
				{ "Nasionalisme di Malaysia Sehingga Perang Dunia Kedua", m_context.getString(R.string.leaderboard_chapter_12) },
				{ "Kesedaran Pembinaan Negara dan Bangsa", m_context.getString(R.string.leaderboard_chapter_13) },
				{ "Pembinaan Negara dan Bangsa Malaysias", m_context.getString(R.string.leaderboard_chapter_14) },
				{ "Pembinaan Negara dan Bangsa yang Merdeka", m_context.getString(R.string.leaderboard_chapter_15) },
				{ "Pengukuhan Negara dan Bangsa Malaysia", m_context.getString(R.string.leaderboard_chapter_16) },
				{ "Sistem Pemerintahan dan Pentadbiran Negara Malaysia", m_context.getString(R.string.leaderboard_chapter_17) },
				{ "Pembangunan dan Perpaduan Untuk Kesejahteraan", m_context.getString(R.string.leaderboard_chapter_18) },
				{ "Malaysia dalam Kerjasama Antarabangsa", m_context.getString(R.string.leaderboard_chapter_19) }

		};
		
		// If a name appeared twice, the later id would replace the earlier one.
		for (int i = 0; i < chapterName.length; i++) {
			m_leaderboardIds.put(chapterName[i][0], chapterName[i][1]);
		}
	}
	
	/**
	 * Returns "" for an unknown name rather than null. A null name throws, because Hashtable
	 * rejects null keys.
	 */
	public String getLeaderBoardIds(String subChapterId)
	{
		String ids = "";
		
		if(m_leaderboardIds.containsKey(subChapterId))
			ids = (String)m_leaderboardIds.get(subChapterId); 
		
		// Every lookup is printed to standard output, including misses.
		System.out.println(subChapterId+" "+ids);
		
		return ids;
	}
}
