/*
 * Plays one looping background track at a time from a raw resource id; BgmPlay skips when music is
 * off (g_iBGM 0) or the id already plays, and otherwise releases the old player first.
 */
package ufc.KO;

import android.media.MediaPlayer;

public class MusicPlayer {
	MediaPlayer mp = null;
	int g_iBGM = 1;
	int m_iNowBGM = -1;
	int m_iSaveBGM = -1;

	private static MusicPlayer _Instance = new MusicPlayer();
	public static MusicPlayer getInstance()
	{
		return _Instance;
	}

	public void BgmPlay(int id) 
	{ 
		if(g_iBGM == 0) return; 
		if(m_iNowBGM == id) return; 

		Release();

		mp = MediaPlayer.create(GameView.mContext, id);
		mp.seekTo(0);
		mp.setLooping(true);
		mp.start();
		
		m_iNowBGM = id; 
		// m_iSaveBGM keeps this id even after BgmStop clears m_iNowBGM.
		m_iSaveBGM = id; 
	} 
	
	public void BgmStop() 
	{ 
		if(mp!=null)
		{
			mp.stop();
		}
		// No track plays now, so the next BgmPlay starts one, even the same.
		m_iNowBGM = -1;
	} 
	
	public void Release() 
	{ 
		BgmStop();
		
		if(mp!=null)
		{
			mp.release();
			mp=null;
		}
	} 
}
