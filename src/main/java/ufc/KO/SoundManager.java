/*
 * Singleton that wraps one SoundPool and plays sound effects in two ways. InitSound must run
 * first, after GameView.mContext exists. It loads each resource in a fixed list and maps the name
 * at the same position in SoundStr to the sample id it gets back; PlaySound(String) plays by that
 * name. PlaySound(int) instead loads a resource on its first request and lets the load listener
 * play it once it is decoded; later calls play it directly. A zero g_iSOUNDFLAG mutes both
 * overloads, and Release frees the pool.
 */
package ufc.KO;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Hashtable;

/**
 * 사운드 매니저. SoundPool을 이용해서 사운드를 제어한다. 
 * 
 */

public class SoundManager {

	private SoundPool _SoundPool;
	private AudioManager mAudioManager;
	/**
	 * Maps a sound name to its SoundPool sample id; filled only by InitSound.
	 */
	Hashtable<String,Integer> Soundht;
	Hashtable<Integer,Integer> Soundres; // PlaySound(int)'s sounds by resource ID
	private static SoundManager _Instance = new SoundManager();
	
	
	private Context mContext;
	
	/**
	 * Positions must match iSoundID in InitSound one for one, because the load loop pairs
	 * SoundStr[i] with iSoundID[i]. The loop length comes from this array, so a name added here
	 * without a matching resource id runs past the end of iSoundID.
	 */
	String[] SoundStr = {
			"BARAM",
			"BADAK",
			"DAMAGE1",
			"DAMAGE2",
			"DAMAGE3",
			"DAMAGE4",
			"KOONG",
			"GO",
			"GAMEOVER",
			"FIGHT",
			"YOUWIN",
			"YOULOSE",
			"GUARD",
			"COIN",
			"doubledragon_1",
			"doubledragon_2",
			"doubledragon_3",
			"doubledragon_4",
			"xarstul_1",
			"xarstul_2",
			"xarstul_3",
			"xarstul_4",
			"xarstul_5",
			"xarstul_6",
			"xarstul_7",
			"xarstul_8",
			"xarstul_9",
			"skell_1",
			"skell_2",
			"skell_3",
			"skell_4",
			"skell_5",
			"skell_6",
			"skell_7",
			"rabbitgirl_1",
			"rabbitgirl_2",
			"rabbitgirl_3",
			"rabbitgirl_4",
			"rabbitgirl_5",
			"rabbitgirl_6",
			"rabbitgirl_7",
			"rabbitgirl_8",
			"rabbitgirl_9",
			"rabbitgirl_10",
			"rabbitgirl_11",
			"malang_1",
			"malang_2",
			"malang_3",
			"malang_4",
			"malang_5",
			"malang_6",
			"dingo_1",
			"dingo_2",
			"dingo_3",
			"dingo_4",
			"dingo_5",
			"dingo_6",
			"roboto_1",
			"roboto_2",
			"roboto_3",
			"roboto_4",
			"roboto_5",
			"roboto_6",
			"roboto_7",
			"devil_1",
			"devil_2",
			"devil_3",
			"devil_4",
			"devil_5",
			"devil_6",
			"devil_7",
			"yongal_1",
			"yongal_2",
			"yongal_3",
			"yongal_4",
			"yongal_5",
			"yongal_6",
			"yongal_7",
			"yongal_8",
			"ninja_1",
			"ninja_2",
			"ninja_3",
			"ninja_4",
			"ninja_5",
			"ninja_6",
			"ninja_7",
			"ninja_8",
			"ninja_9",
			"ddungman_1",
			"ddungman_2",
			"ddungman_3",
			"ddungman_4",
			"ddungman_5",
			"ddungman_6",
			"ddungman_7",
			"ddungman_8",
			"ddungman_9",
			"moai_1",
			"moai_2",
			"moai_3",
			"moai_4",
			"moai_5",
			"moai_6",
			"moai_7",
			"moai_8"

	};

	/**
	 * Any nonzero value lets sounds play; 0 silences both PlaySound overloads.
	 */
	int g_iSOUNDFLAG = 1;

	
	public static SoundManager getInstance() {
		return _Instance;
	}

	private SoundManager() {

	}

	// 사운드 메니저 초기화.
	public void InitSound() {
		// At most 4 sounds play at once; when a fifth starts, SoundPool stops a stream of lower
		// priority.
		_SoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		Soundht = new Hashtable<String,Integer>(); 
		Soundres = new Hashtable<Integer,Integer>();
		// Status 0 means the load succeeded. Only samples that PlaySound(int) recorded in Soundres
		// are played here, so the up-front loads for Soundht finish silently.
		_SoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0 && Soundres.containsValue(sampleId)) soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0F);
			}
		});
		
		final int iSoundID[] = {
				R.raw.baram,
				R.raw.badak,
				R.raw.damage1,
				R.raw.damage2,
				R.raw.damage3,
				R.raw.damage4,
				R.raw.koong,
				R.raw.go_wav,
				R.raw.gameover,
				R.raw.fight_wav,
				R.raw.youwin,
				R.raw.youlose,
				R.raw.guard,
				R.raw.coin,
				R.raw.doubledragon_1,
				R.raw.doubledragon_2,
				R.raw.doubledragon_3,
				R.raw.doubledragon_4,
				R.raw.xarstul_1,
				R.raw.xarstul_2,
				R.raw.xarstul_3,
				R.raw.xarstul_4,
				R.raw.xarstul_5,
				R.raw.xarstul_6,
				R.raw.xarstul_7,
				R.raw.xarstul_8,
				R.raw.xarstul_9,
				R.raw.skell_1,
				R.raw.skell_2,
				R.raw.skell_3,
				R.raw.skell_4,
				R.raw.skell_5,
				R.raw.skell_6,
				R.raw.skell_7,
				R.raw.rabbitgirl_1,
				R.raw.rabbitgirl_2,
				R.raw.rabbitgirl_3,
				R.raw.rabbitgirl_4,
				R.raw.rabbitgirl_5,
				R.raw.rabbitgirl_6,
				R.raw.rabbitgirl_7,
				R.raw.rabbitgirl_8,
				R.raw.rabbitgirl_9,
				R.raw.rabbitgirl_10,
				R.raw.rabbitgirl_11,
				R.raw.malang_1,
				R.raw.malang_2,
				R.raw.malang_3,
				R.raw.malang_4,
				R.raw.malang_5,
				R.raw.malang_6,
				R.raw.dingo_1,
				R.raw.dingo_2,
				R.raw.dingo_3,
				R.raw.dingo_4,
				R.raw.dingo_5,
				R.raw.dingo_6,
				R.raw.roboto_1,
				R.raw.roboto_2,
				R.raw.roboto_3,
				R.raw.roboto_4,
				R.raw.roboto_5,
				R.raw.roboto_6,
				R.raw.roboto_7,
				R.raw.devil_1,				
				R.raw.devil_2,				
				R.raw.devil_3,				
				R.raw.devil_4,				
				R.raw.devil_5,				
				R.raw.devil_6,
				R.raw.devil_7,
				R.raw.yongal_1,
				R.raw.yongal_2,
				R.raw.yongal_3,
				R.raw.yongal_4,
				R.raw.yongal_5,
				R.raw.yongal_6,
				R.raw.yongal_7,
				R.raw.yongal_8,
				R.raw.ninja_1,
				R.raw.ninja_2,
				R.raw.ninja_3,
				R.raw.ninja_4,
				R.raw.ninja_5,
				R.raw.ninja_6,
				R.raw.ninja_7,
				R.raw.ninja_8,
				R.raw.ninja_9,
				R.raw.ddungman_1,
				R.raw.ddungman_2,
				R.raw.ddungman_3,
				R.raw.ddungman_4,
				R.raw.ddungman_5,
				R.raw.ddungman_6,
				R.raw.ddungman_7,
				R.raw.ddungman_8,
				R.raw.ddungman_9,
				R.raw.moai_1,
				R.raw.moai_2,
				R.raw.moai_3,
				R.raw.moai_4,
				R.raw.moai_5,
				R.raw.moai_6,
				R.raw.moai_7,
				R.raw.moai_8
	};

		
		// load returns the sample id at once but decodes in the background; calling play on a
		// sample that has not finished loading makes no sound.
		for (int i =0;i < SoundStr.length;i++) {
			int iAddSound = _SoundPool.load(GameView.mContext, iSoundID[i], 1);
			Soundht.put(SoundStr[i], iAddSound);
		}
		
		mAudioManager = (AudioManager) GameView.mContext
				.getSystemService(Context.AUDIO_SERVICE);

	}
	
	public void PlaySound(String soundName) {
		if (g_iSOUNDFLAG != 0) {
			// A name missing from Soundht gives null, and unboxing it for play throws
			// NullPointerException.
			_SoundPool.play(Soundht.get(soundName), 1.0f, 1.0f, 0, 0, 1.0F);	
		}
		
	}

	public void PlaySound(int soundId) {
		if (g_iSOUNDFLAG != 0) {
			// A resource loads once. Its first call plays it from the load listener, once loaded.
			Integer iAddSound = Soundres.get(soundId);
			// For example, a first call for a resource starts its load and stores the returned id,
			// say 105, and the listener plays it when decoding ends. A second call finds 105 and
			// plays it at once.
			if (iAddSound == null) Soundres.put(soundId, _SoundPool.load(GameView.mContext, soundId, 1));
			else _SoundPool.play(iAddSound, 1.0f, 1.0f, 0, 0, 1.0F);	
		}
	}

	public void Release() {
		// The null check makes a second Release do nothing. After Release, InitSound must run
		// again before any PlaySound.
		if(_SoundPool != null)
		{
		_SoundPool.release();
		_SoundPool = null;
		}
	}

}
