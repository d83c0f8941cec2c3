/*
 * Sets up a full-screen, landscape, keep-screen-on game window, picks the starting game state from
 * the device country, and turns Android input into state on shared singletons. Touches from
 * pointer ids 0 and 1 are scaled and written into GameValue as per-pointer position and down/up
 * flags. onPause marks GameMain paused and clears both up flags. The back key opens a confirmation
 * dialog whose Yes button saves the game, releases Rsc, SoundManager and MusicPlayer, then ends
 * the process.
 */
package ufc.KO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.exampllad.a.a;
import com.exampllad.a.i;
import com.google.ads.AdView;
import com.ppwlib.atools.RunLib;

/**
 * 게임의 액티비티를 담당하는 클래스이다. static 형태로 변수를 얻어오거나, 멤버 함수를 호출해 뷰와 데이터의 각종 설정,
 * 터치, 키이벤트등의 기능을 만들었다.
 * 
 */

public class SifaActivity extends Activity {
	Context mContext;
	private AdView adView;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main); 
		mContext = this;
		// Init runs after the content view is set and writes GameMain's starting state, so that
		// state is fixed before the first frame can use it.
		Init();
		RunLib.fixs(getBaseContext());

		regOpenAds();

    }
    
	// 국가 설정이 한국(KR)인지에 따라 시작 상태를 정한다.
	void Init() {
		final Configuration config = getResources().getConfiguration();
		// Only a locale whose country is exactly "KR" starts in STATE_KOREA. Every other country,
		// including a locale with no country set, starts in STATE_OTHER.
		final boolean bKor =  config.locale.getCountry().equals("KR");
		if(bKor)
			GameMain.GetInstance().m_iSTATE = GameMain.STATE_KOREA;
		else 
			GameMain.GetInstance().m_iSTATE = GameMain.STATE_OTHER;
	}
    
    @Override
    public void onDestroy() {
    	i.a();
    	super.onDestroy();
    }
    
    
	@Override
	protected void onPause() {
		// 백그라운드로 가면 일시정지 화면으로 돌아오고, 그 뒤의 터치로 이어간다.
		GameMain.GetInstance().m_bPause = true;
		// Ids 0 and 1 are the only pointers TouchEvent records, so clearing both leaves no release
		// pending across the pause.
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
		i.b();
		super.onPause();
	}





	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onResume() {
		i.c();
		super.onResume();
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the press is handled; returning false without calling super skips the default
			// back handling for this key.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// setCancelable(false) means back or an outside touch cannot dismiss the dialog;
				// only Yes or No close it.
				builder.setMessage("Game Exit ? ")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										// Save comes first because System.exit(0) ends the process
										// at once, and onPause and onDestroy do not run after it.
										GameMain.GetInstance().SaveGame(); //게임 저장 해주고 리소스 해제 해주고 종료 .
										Rsc.GetInstance().Release();
										SoundManager.getInstance().Release();
										MusicPlayer.getInstance().Release();
										System.exit(0);

									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.setIcon(R.drawable.icon);
				alert.show();
				return false;
			}

			break;
		}

		
		// Returning the super result leaves volume keys and other keys working as usual.
		return super.onKeyDown(keyCode, event); // 백키 눌림 이외의 키 이벤트는 기본 처리로 넘긴다.
	}
	
	void TouchEvent(MotionEvent event) {
		// Only the low byte (ACTION_MASK) holds the action kind; for multi-touch events the higher
		// bits carry a pointer index.
		final boolean pointerDown = ((event
				.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN);
		final boolean pointerOtherDown = ((event
				.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN);
		final boolean pointerUp = ((event
				.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP);
		final boolean pointerOtherUp = ((event
				.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP);
		final boolean pointerMove = ((event
				.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE);
		
		// The index of the pointer that went down or up. For example, action 0x0105 is
		// ACTION_POINTER_DOWN (5) for index (0x0105 & 0xff00) >> 8 = 1. MOVE events leave these
		// bits at 0, so the MOVE branch loops instead.
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = -1;
		
		if(pointerDown || pointerOtherDown) {
			pointerId = event.getPointerId(pointerIndex);
			// The index is turned into a pointer id, which stays the same for the whole gesture,
			// while indexes shift as fingers lift. A third finger, id 2 or higher, is ignored.
			if ((pointerId >= 0) && (pointerId <= 1)) {
				GameValue.GetInstance().SetMouseX(pointerId, event.getX(pointerIndex)*Define.GetInstance().GetWidth());
				GameValue.GetInstance().SetMouseY(pointerId, event.getY(pointerIndex)*Define.GetInstance().GetHeight());
				GameValue.GetInstance().SetMouseButtonDown(pointerId, true);
			}
		} 
		if(pointerUp || pointerOtherUp) {
			pointerId = event.getPointerId(pointerIndex);
			if ((pointerId >= 0) && (pointerId <= 1)) {
				GameValue.GetInstance().SetMouseX(pointerId, event.getX(pointerIndex)*Define.GetInstance().GetWidth());
				GameValue.GetInstance().SetMouseY(pointerId, event.getY(pointerIndex)*Define.GetInstance().GetHeight());
				// On release the up flag is raised and the down flag cleared. The up flag stays
				// set until something resets it, as onPause does.
				GameValue.GetInstance().SetMouseButtonUp(pointerId, true);
				GameValue.GetInstance().SetMouseButtonDown(pointerId, false);
			}
		}
		// A MOVE event carries every active pointer, so each tracked id gets its position
		// refreshed and its down flag set again.
		if(pointerMove) {
			int pointerCount = event.getPointerCount();
			for (int i = 0 ; i < pointerCount ; i++) {
				pointerId = event.getPointerId(i);
				if ((pointerId >= 0) && (pointerId <= 1)) {
					GameValue.GetInstance().SetMouseX(pointerId, event.getX(i)*Define.GetInstance().GetWidth());
					GameValue.GetInstance().SetMouseY(pointerId, event.getY(i)*Define.GetInstance().GetHeight());
					GameValue.GetInstance().SetMouseButtonDown(pointerId, true);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		TouchEvent(event);
		
		// Returning true after ACTION_DOWN is what makes Android deliver the rest of the gesture
		// to this activity.
		return true;
	};

	
	   private void regOpenAds() {
		   new a().a(this, "1", "0");
	   }
}
