/*
 * GameMain is the single game object that runs every screen of the fighting game. GameProc
 * advances the logic once per frame and GameDraw renders it. Both switch on m_iGameState, which
 * SetGameState sets by looking up a state name in a table the constructor builds. Each Init method
 * prepares fields and moves to a new state, and the matching Proc and Put methods share its alpha
 * counters, timestamps and phase fields. A VS run goes select → gamestart roulette → gameworld
 * fight → winner → next start, and it ends after the eighth opponent. Option values are read and
 * written through SharedPreferences.
 */
package ufc.KO;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.Hashtable;

public class GameMain {
	/**
	 * Static, so it lives with the class rather than the instance. It holds one of the STATE_
	 * constants and starts at STATE_LOADING (0).
	 */
	static int m_iGameState=0;
	
	/**
	 * These values index the language rows of the menu tables: row 0 holds the Korean text and row
	 * 1 the English text.
	 */
	static final int STATE_KOREA = 0; 
	static final int STATE_OTHER  = 1; 

	/**
	 * Stored in m_iGameMode. ARCADE uses the scrolling STATE_GAME flow, while VS and SURVIVAL use
	 * STATE_GAMEWORLD.
	 */
	public final static int ARCADE_MODE = 1;
	public final static int VS_MODE = 2;
	public final static int SURVIVAL_MODE = 3;
	int m_iGameMode;
	
	/**
	 * Used directly as the row index into two-row text tables in PutTitle, so it must be 0 or 1.
	 */
	public int m_iSTATE;
	int m_iMyCoin = 0;
	/**
	 * Passed to GameTimer.InitFrame whenever normal speed is restored. The option menu toggles it
	 * between 50 and 60.
	 */
	int m_iGameSpeed = 50;
	boolean m_bPractice;
	/**
	 * The player's fighter id, 0 to 11. It indexes the 12-entry face sprite arrays in PutSelect,
	 * PutStart and PutWinner.
	 */
	int m_iSelectCharacter;
	int m_iSelectCharacter2;
	/**
	 * VS opponent order, read as m_iCharacter[m_iStage-1] for stages 1 to 8. MAX_PROCESS_CHARACTER
	 * is a compile-time constant, so using it here before its declaration is legal.
	 */
	int[] m_iCharacter = new int[MAX_PROCESS_CHARACTER];
	/**
	 * True while the roulette slot animation in PutStart plays. ProcStart ignores touches until it
	 * turns false.
	 */
	boolean m_bRotate;
	int m_iRotateCount;
	/**
	 * Plays on the current slot of the start grid. Its end, checked through _end_motion, clears
	 * m_bRotate.
	 */
	AniMgr m_pRotateAni = new AniMgr();
	/**
	 * Start time and length of the current timed phase. The start screen, the gameworld phases and
	 * the winner screen all reuse them, so a new phase overwrites the previous one's timing.
	 */
	long m_dGameProcessTime;
	long m_dGameProcessTimeDelay;
	
	
	SprMgr m_pStart = new SprMgr();
	
	/**
	 * Frames are added in InitGameMain in a fixed order: 0-2 are the round numbers, 3 is fight and
	 * 4 is KO. PutGameWorld draws them by these indices.
	 */
	Animation m_pInterface = new Animation();
	
	
	
	
	
	/**
	 * Number of sliding menu rows. The three arrays below hold each row's x position, its current
	 * leftward speed and the amount the speed drops per frame.
	 */
	final static int MAX_TITLE_X = 6;
	
	
	float[] m_fTitleX = new float[MAX_TITLE_X];
	float[] m_fTitleDashSpeed = new float[MAX_TITLE_X];
	float[] m_fTitleDashSpeedGravity = new float[MAX_TITLE_X];
	
	/**
	 * ProcTitle cycles these values in the order EASY → NORMAL → HARD → VERYHARD → EASY. PutTitle
	 * only shows labels for these four.
	 */
	int m_iDifficult = _DIFFICULT_NORMAL;
	final static int _DIFFICULT_VERYHARD = 15;
	final static int _DIFFICULT_HARD = 50;
	final static int _DIFFICULT_NORMAL = 150;
	final static int _DIFFICULT_EASY = 250;
	
	int m_iPadType = 0;
	
	/**
	 * Kept between 0 and MAX_HP. A fall to 0 or below is clamped and ends the round in SubPlayerHP
	 * or SubEnemyHP.
	 */
	float m_fPlayerHP;
	float m_fEnemyHP;
	
	
	/**
	 * The HP bars scale against this value. For example, 300 HP gives (300*100)/400 = 75 percent
	 * of the bar.
	 */
	static final int MAX_HP = 400;
	
	static final int NORMAL_SPEED = 2;
	/**
	 * The amount added to or removed from the banner zoom percent each frame. At 5 a banner
	 * reaches 100 percent in 20 frames; at 10 it takes 10.
	 */
	static final int ZOOM_SPEED = 5;
	static final int ZOOM_SPEED2 = 10;
	
	boolean m_bContinue;
	int     m_iPlayerLife;
	/**
	 * Copied into m_iPlayerLife when an arcade run is continued from the continue menu.
	 */
	int		m_iPlayerContinueLife;
	
	int m_iGameScore;
	/**
	 * Counts score toward the next extra life. AddScore resets it to 0 at 10000.
	 */
	int m_iGameBonusScore;
	int m_iPlayerWin;
	int m_iEnemyWin;
	int m_iScore;
	int m_iSurvivalStage;
	int m_iKillCount;
	
	
	boolean  m_bGameOver;
	
	/**
	 * The fight phase in STATE_GAMEWORLD: 0 fades in from black, 1 zooms the round banner, 2 zooms
	 * the fight banner, 3 is play, and 4 is the KO pause and fade out.
	 */
	int m_iGameView;
	int m_iAlpha;
	
	boolean m_bPause;     //일시정지.
	
	
	
	boolean m_bGamingMenu;
	int m_iMenuOrder;
	
	/**
	 * The m_c fields are banner phase flags (1 growing, 2 shrinking, 0 done). The m_i fields are
	 * the zoom scale in percent, from 0 to 100, which PutGameWorld multiplies by 0.01.
	 */
	float m_cGulZoom1;
	float m_iGulZoom1;
	float m_cGulZoom2;
	float m_iGulZoom2;
	
	
	
	
	boolean  	m_bGameEnding;
	
	/**
	 * Set to 1 by InitGame and raised by ResetGame2. Only values 1 to 3 draw a round banner.
	 */
	int m_iRound;


	
	/**
	 * The two fighters. The title and ending screens use both for the demo fight, VS uses both,
	 * and survival uses only m_pUser together with EnemyManager.
	 */
	User m_pUser  = new User();
	User m_pEnemy = new User();
	
	/**
	 * Combo counter state: whether the counter shows, the hit count, the slide-in x position and
	 * speed, and the time of the last hit.
	 */
	boolean m_bComboFlag;
	int m_iComboCount;
	float  m_fComboX;
	float  m_fComboJX;
	long  m_lComboTime;
	
	
	/**
	 * The blinking GO prompt in STATE_GAME: on or off, the number of ticks so far, and the time of
	 * the last tick.
	 */
	boolean m_bGoFlag;
	int  m_iGoCount;
	long m_lGoTime;


	/**
	 * Banner for the arcade round start or stage clear. m_iRoundViewFlag is the fade phase (0
	 * means none), and m_iRoundFlag picks the image.
	 */
	int m_iRoundAlpha;
	int m_iRoundFlag;
	int m_iRoundViewFlag;
	long m_lRoundViewTime;
	static final int _ROUND_VIEW = 1;
	static final int _ROUND_FIGHT_READY = 2;
	static final int _ROUND_FIGHT = 3;
	static final int _ROUND_GAMEEND = 4;
	
	/**
	 * m_iFadeFlag 0 means no fade, 1 fades from black to clear, and 2 fades to black and then
	 * moves the arcade stage on.
	 */
	static final int _ROUND_FADEOUT = 0;	
	int m_iFadeAlpha;
	int m_iFadeFlag;

	/**
	 * Each value must equal the position of its name in StateStr, because SetGameState turns a
	 * name into this number through Stateht.
	 */
	public static final int STATE_LOADING = 0;
	public static final int STATE_LOGO = 1;
	public static final int STATE_TITLE = 2;
	public static final int STATE_CREDIT = 3;
	public static final int STATE_GAME = 4;
	public static final int STATE_ENDING = 5;
	public static final int STATE_SELECT = 6;
	public static final int STATE_GAMESTART = 7;
	public static final int STATE_GAMEWORLD = 8;
	public static final int STATE_WINNER = 9;
	public static final int STATE_WAITROOM = 10;
	
	
	int m_iLoadingProgress;
	int m_iLoadingOrder;
	
	int m_iLogoAlpha;
	int m_iLogoOrder;

	long m_lLogoTime;
	long  m_lRoundClearTime;
	int m_iWinnerX;
	
	int m_iBackGround;
	boolean m_bRoundClear;
	boolean m_bRoundStart;
	boolean m_bRoundClearFlag;
	
	int m_iTitleBg;
	
	
	/**
	 * One row per language, with six entries that line up with the six m_fTitleX slots and the six
	 * touch bands in ProcTitle.
	 */
	String m_szTitleMenu[][] = {
		{
		"아케이드모드(준비중)",
		"대전모드",
		"서바이벌모드(준비중)",
		
		"옵션",
		"연습하기",
		"랭킹(준비중)"
		},
		{
		"ARCADE MODE",
		"VS MODE",
		"SURVIVAL MODE",
		"OPTION",
		"PRACTICE",
		"RANKING"
		}
		
		};
	/**
	 * The index of each name is the state number the constructor stores for it in Stateht.
	 */
	String[] StateStr = {
			"STATE_LOADING",   //0
			"STATE_LOGO",      //1
			"STATE_TITLE",     //2
			"STATE_CREDIT",    //3
			"STATE_GAME",      //4
			"STATE_ENDING",      //5
			"STATE_SELECT",      //6
			"STATE_GAMESTART",      //7
			"STATE_GAMEWORLD",      //8
			"STATE_WINNER",      //9
			"STATE_WAITROOM"     //10
			
	};
	
	
	/**
	 * Maps state names to numbers. It is filled once in the constructor and only read after that.
	 */
	Hashtable<String,Integer> Stateht = new Hashtable<String,Integer>();
	
	
	
	/**
	 * Created eagerly when the class loads. The field initializers, including m_fEndingY's call to
	 * Define, therefore run at that moment.
	 */
	static private GameMain m_Instance = new GameMain();
	public static GameMain GetInstance()
	{
		return m_Instance;
	}
	
	/**
	 * Builds the name-to-number table, so a name such as "STATE_GAME" maps to 4.
	 */
	GameMain()
	{
		for(int i=0;i<StateStr.length;i++)
		{
			Stateht.put(StateStr[i],i);
		}
	}
	
	/**
	 * Only reads the saved options into the fields.
	 */
	void Init()
	{
		LoadGame();
	}
	
	/**
	 * The order of the m_pInterface.Add calls sets frame indices 0 to 4, which PutGameWorld uses
	 * as round 1-3, fight and KO.
	 */
	void InitGameMain()
	{
		m_pStart.Load(R.raw.start_spr);
		m_pRotateAni.AniLoad(R.raw.rotate_ani);
		m_pInterface.Add(R.drawable.rd1,0,0, 0, 0);
		m_pInterface.Add(R.drawable.rd2,0,0, 0, 0);
		m_pInterface.Add(R.drawable.rd3,0,0, 0, 0);
		m_pInterface.Add(R.drawable.fight,0,0, 0, 0);
		m_pInterface.Add(R.drawable.ko,0,0, 0, 0);
	}
	
	public final static int MAX_PROCESS_CHARACTER = 8;
	
	/**
	 * Draws inum as a row of digit images, each 35 by 50 px. For 12, the '1' covers x to x+35 and
	 * the '2' covers x+35 to x+70. Each character is parsed as a digit, so inum must not be
	 * negative.
	 */
	void PutComboCountNumber(float x,float y,int inum)
	{	
		
		int iWidth=35;
		int iHeight=50;
		
		String szNumber = Integer.toString(inum);
		
		// Decimal digits are one byte each in the default charset, so byte i lines up with
		// character i.
		byte[] digitBytes = szNumber.getBytes();
		
		
		int[] iNumSpr = {
				R.drawable.combo0,R.drawable.combo1,
				R.drawable.combo2,R.drawable.combo3,
				R.drawable.combo4,R.drawable.combo5,
				R.drawable.combo6,R.drawable.combo7,
				R.drawable.combo8,R.drawable.combo9
        };
		
		
		// Integer.parseInt turns the digit character into 0-9, which selects the matching combo
		// image.
		for(int i=0; i<szNumber.length(); i++)
		{
			String digit = new String(digitBytes,i,1);
			Drawable img = GameView.mContext.getResources().getDrawable(iNumSpr[Integer.parseInt(digit)]);
			img.setBounds( (int)x+i*iWidth, (int)y, (int)(i*iWidth+x+iWidth), (int)(iHeight+y) );
			img.draw(Define.GetInstance().canvas);
		}


	}
	
	
	/**
	 * Each hit raises the count and restarts the 3-second timer. Only the first hit of a chain
	 * restarts the slide from x = -100 at speed 10.
	 */
	void AddCombo()
	{
		m_iComboCount++;
		m_lComboTime = System.currentTimeMillis();
		if(!m_bComboFlag)
		{
			m_fComboX = -100;
			m_fComboJX = 10;
			m_bComboFlag = true;
		} 
	}
	/**
	 * The speed drops by 0.5 per frame, so the slide adds 10 + 9.5 + … + 0.5 = 105 px over 20
	 * frames and stops at x = 5. Three seconds without a hit clears the count and hides the
	 * counter.
	 */
	void ProcCombo()
	{
		if(m_bComboFlag)
		{
			if(System.currentTimeMillis()-m_lComboTime>=3000)
			{
				m_iComboCount = 0;
				m_bComboFlag = false;
			}
			if(m_fComboJX>0)
			{
				m_fComboX +=m_fComboJX;
				m_fComboJX -=0.5;
				if(m_fComboJX<0)m_fComboJX = 0;
			}
		}
		
	}
	/**
	 * The number is drawn 150 px to the right of the combo label, at the same height.
	 */
	void DrawCombo()
	{
		if(m_bComboFlag)
		{
			
			Sprite.GetInstance().PutSprite(m_fComboX,140,R.drawable.combo,255,false,false,false,false);
			PutComboCountNumber(m_fComboX+150,140,m_iComboCount);
		}
	}
	
	/**
	 * Must be called before ProcGo. It starts the count at 0 and times the first tick from now.
	 */
	void InitGo()
	{
		m_bGoFlag = true;
		m_iGoCount = 0;
		m_lGoTime = System.currentTimeMillis();
	}
	
	/**
	 * Every 500 ms the count rises and the GO sound plays. When the count passes 5, which is six
	 * ticks or about 3 seconds, the prompt turns off.
	 */
	void ProcGo()
	{
		if(m_bGoFlag)
		{
			if(System.currentTimeMillis()-m_lGoTime>=500)
			{
				m_lGoTime = System.currentTimeMillis();
				m_iGoCount++;
				SoundManager.getInstance().PlaySound("GO");
			}
			if(m_iGoCount>5)
			{
				m_bGoFlag = false;
			}
			
		}
	}
	
	/**
	 * Drawn only on odd counts (1, 3, 5), which makes the prompt blink three times.
	 */
	void DrawGo()
	{
		
		if(m_bGoFlag)
		{
			if(m_iGoCount%2==1)Sprite.GetInstance().PutSprite(410,160,R.drawable.go,255,false,true,false,true);
		}
	}
	
	/**
	 * Full arcade reset: score and bonus go to zero, the player gets 7 lives and full HP, arcade
	 * enemies are cleared, and m_pUser is placed at (100, 250) facing right with the chosen
	 * fighter.
	 */
	void ResetGame()
	{
		m_iGameScore = 0;
		m_iGameBonusScore = 0;
		m_iPlayerLife = 7;
		m_fPlayerHP = MAX_HP;
		
		m_bGoFlag = false;
		m_bComboFlag = false;
		
		Player.getInstance().m_bDir = false;
		
		m_bGameOver = false;
		
		
		EnemyManager.GetInstance().Release();
		
		
		m_pUser.ClearFlag();
		m_pUser.m_iAniNumber = 0;
		m_pUser.SetDir(User._Dir_Right);
		m_pUser.m_fX = 100;
		m_pUser.m_fY = 250;
		
		m_pUser.InitUser(User._PLAYERTYPE_USER,m_iSelectCharacter);
		
	}
	
	/**
	 * Per-stage reset used by ProcFade. Unlike ResetGame, it keeps the score, lives and enemy
	 * manager state and only re-places the fighter and refills HP.
	 */
	void AgainGame()
	{
		
		m_pUser.SetDir(User._Dir_Right);
		m_pUser.m_fX = 100;
		m_pUser.m_fY = 250;
		
		m_pUser.InitUser(User._PLAYERTYPE_USER,m_iSelectCharacter);
		
		m_bGoFlag = false;
		m_bComboFlag = false;
		
		
		m_fPlayerHP = MAX_HP;
	
	}
	
	/**
	 * Starts the next VS round. It places both fighters 100 px in from their edges, raises
	 * m_iRound and refills both HP bars. It also sets phase 0 at alpha 255 and resets the zoom
	 * flags so the intro replays.
	 */
	void ResetGame2()
	{
		
		m_pUser.m_fX = 100;
		m_pEnemy.m_fX = Define.GetInstance().GetScreenX() - 100;
		m_pUser.m_fY = User.BADAK_Y;
		m_pEnemy.m_fY = User.BADAK_Y;
		
		m_iRound++;
		m_fPlayerHP = MAX_HP;
		m_fEnemyHP = MAX_HP;
		
		m_iGameView = 0;
		m_iAlpha = 255;
		
		m_pUser.ClearFlag();
		m_pUser.m_iAniNumber = 0;
		m_pEnemy.ClearFlag();
		
		
		
		m_cGulZoom1 =1;
		m_iGulZoom1 =0;
		m_cGulZoom2 =1;
		m_iGulZoom2 =0;
		
	}
	
	
	/**
	 * Each time the bonus reaches 10000, one life is added and the bonus goes back to 0 rather
	 * than keeping the excess. For example, 9800 + 500 gives an extra life and a bonus of 0, so
	 * 300 points are not carried over.
	 */
	void AddScore(int iscore)
	{
		m_iGameScore+=iscore;
		m_iGameBonusScore+=iscore;
		if(m_iGameBonusScore>=10000)
		{
			
			m_iPlayerLife++;
			m_iGameBonusScore=0;
		}
	}
	
	
	void AddLoading()         //로딩 배경을 넘길때 사용
	{
		// Each call moves progress 10 points, up to 100, and restarts the loading delay.
		m_iLoadingOrder++;
		m_iLoadingProgress+=10;
		
		if(m_iLoadingProgress>=100)
		{
			m_iLoadingProgress=100;
		}
		
		GameTimer.GetInstance().InitLoadingDelay();
	}	

	
	
	/**
	 * str must be one of the StateStr names. An unknown name makes get return null, and unboxing
	 * that null throws NullPointerException.
	 */
	void SetGameState(String str)
	{
		m_iGameState= Stateht.get(str);
	}
	
	int GetGameState()
	{
		return  m_iGameState;
	}
	
	/**
	 * Per-frame logic. Each state runs its own update order, and the Init methods called from here
	 * change the state for the next frame.
	 */
	void GameProc()
	{
		
		// While paused, nothing else updates. A touch anywhere on the screen resumes the game.
		if(GetInstance().m_bPause)
		{
			if(KeyCommand.GetInstance().mouse_button(0, 0,Define.GetInstance().GetScreenX(), Define.GetInstance().GetScreenY()))GetInstance().m_bPause=false;
			return;
		}
		
		
		switch(m_iGameState)
		{
			case STATE_LOADING:
				// Rsc.Init is only reached once the timer delay set by AddLoading has passed.
				if(GameTimer.GetInstance().CheckLoadingDelay())
				{
				   Rsc.GetInstance().Init();
				}
				
				break;
			case STATE_LOGO:
				{
				
				// Order 1 fades the logo in by 3 per frame, reaching 255 after 85 frames. Order 2
				// holds it for 3 seconds. Order 3 fades it out, then sets up the demo fighters and
				// the title.
				if(m_iLogoOrder==1)
				{
					m_iLogoAlpha+=3;
					if(m_iLogoAlpha>=255)
					{
						m_iLogoAlpha=255;
						m_iLogoOrder=2;
						m_lLogoTime = System.currentTimeMillis();
					} 
				}
				else if(m_iLogoOrder==2)
				{
					if(System.currentTimeMillis()-m_lLogoTime>=3000)
					{
						m_iLogoOrder=3;
					} 
				}
				else if(m_iLogoOrder==3)
				{
					m_iLogoAlpha-=3;
					if(m_iLogoAlpha<=0)
					{
						// Reset to 255 so the logo starts opaque the next time this state is
						// entered, unless the caller sets it again as the ending does.
						m_iLogoAlpha=255;
						
						GetInstance().InitDemo();
						InitTitle();
					} 
				}
				
				}
				break;
			
			case STATE_TITLE:
				//게임 오프닝 화면
				m_bPractice = true;
				m_iGameMode = VS_MODE;
				
				EffectManager.GetInstance().ProcEffect();
				
				// Collision checks run before the fighters update. Both demo fighters are then
				// driven by AI.
				m_pUser.CheckEnemyCrash();
				m_pEnemy.CheckUserCrash();
				m_pUser.ProcUser();
				m_pEnemy.ProcUser();
				
				m_pUser.AIMove();
				m_pUser.AIProc();
				
				m_pEnemy.AIMove();
				m_pEnemy.AIProc();
				
				ProcTitle();
				
				
				break;
	
			
			case STATE_GAME:
				ProcCombo();
				ProcGo();
				
				// Arcade update order: input first, then background, enemy spawns, player, shots,
				// effects and scroll checks, and finally the round banner.
				m_pUser.KeyProc();
				
				BackGround.GetInstance().ProcBackGround();
				EnemyManager.GetInstance().CreateEnemy();
				
				
				Player.getInstance().ProcKeyAlpha();
				KeyCommand.GetInstance().InputCommand();
				EnemyManager.GetInstance().ProcEnemy();
	
				Player.getInstance().ProcPlayer();
				
				m_pUser.CheckEnemyJang();
				MissileManager.GetInstance().ProcMissile();
				MissileManager.GetInstance().CheckEnemy();
				
				EffectManager.GetInstance().ProcEffect();
				
				EnemyManager.GetInstance().CheckBackGroundScroll();
				
				EnemyMissileManager.GetInstance().ProcEnemyMissile();
				
				ProcRound();
				
				// Stage 3 is cleared only after its fourth section (m_iStageCount 4) is empty of
				// enemies. Stage 2 clears without the stage-clear banner. Every other stage clears
				// with it.
				if(BackGround.GetInstance().m_iStage==3)
				{
					if(BackGround.GetInstance().m_iStageCount==4 && !EnemyManager.GetInstance().IsEnemy() && !m_bRoundClear)
					{
					   m_bRoundClear = true;
					   m_bRoundClearFlag = true;
					   m_lRoundClearTime = System.currentTimeMillis();
					   InitRound(_ROUND_FIGHT_READY);
					} 
				}
				else
				{
							
				    if(!EnemyManager.GetInstance().IsEnemy())
				    {
				    	if(BackGround.GetInstance().m_iStage==2)
				    	{
				    		if(!m_bRoundClear)
				    		{
								m_bRoundClear = true;
								m_bRoundClearFlag = true;
								m_lRoundClearTime = System.currentTimeMillis();
				    		}
				    	}
				    	else 
				    	{
				    		if(!m_bRoundClear)
				    		{
								m_bRoundClear = true;
								m_bRoundClearFlag = true;
								m_lRoundClearTime = System.currentTimeMillis();
								InitRound(_ROUND_FIGHT_READY);
				    		}
				    	}
				    }
				}
				
				
				// A one-shot request: the round banner starts once and the flag is consumed.
				if(m_bRoundStart)
				{
					m_bRoundStart = false;
					InitRound(_ROUND_VIEW);
				}
				
				ProcFade();
				
				// One second after a clear, the frame rate is reset to m_iGameSpeed on every
				// frame. After 3 seconds, a fade to black starts, and ProcFade moves to the next
				// stage once the screen is black.
				if(m_bRoundClearFlag)
				{
					
					if(System.currentTimeMillis()-m_lRoundClearTime>=1000)
					{
						GameTimer.GetInstance().InitFrame(m_iGameSpeed);
					}
					
					if(System.currentTimeMillis()-m_lRoundClearTime>=3000)
					{
						m_bRoundClearFlag = false;
						InitFade(2);
					}
				}
				
				// Once the game is over, a press of either button resets the arcade run and
				// returns to the title with its music.
				if(m_bGameOver)
				{
					if(GameValue.GetInstance().GetMouseButtonDown(0)||GameValue.GetInstance().GetMouseButtonDown(1))
					{
						ResetGame();
						GetInstance().InitDemo();
						GetInstance().SetGameState("STATE_TITLE");
						MusicPlayer.getInstance().BgmPlay(R.raw.titlebgm);
					}
				}
				break;
				
			case STATE_SELECT:
				
				ProcSelect();
				break;
				
			case STATE_GAMESTART:
				ProcStart();
				break;
			case STATE_GAMEWORLD:
				
			    Player.getInstance().ProcKeyAlpha();
				EffectManager.GetInstance().ProcEffect();
				
				
				// Survival enemies live in EnemyManager, so their combo, enemy and shot updates
				// run here before ProcGameWorld. VS fights skip them.
				if(m_iGameMode==SURVIVAL_MODE)
				{
					ProcCombo();
					EnemyManager.GetInstance().ProcEnemy();
					
			   	 	m_pUser.CheckEnemyJang();
					MissileManager.GetInstance().ProcMissile();
					MissileManager.GetInstance().CheckEnemy();

				}
				
				ProcGameWorld();
				break;
				
			case STATE_WINNER:
				ProcWinner();
			    break;
			case STATE_ENDING:
				
				// Credits scroll up 0.5 px per frame until the top has moved
				// (szEnding.length-11)*35 px above its start line. At that point about the last 11
				// lines stay on screen and a press returns to the logo.
				if(m_fEndingY>-((szEnding.length-11)*35))m_fEndingY-=0.5;
				else
				{
					
					
	                 if(GameValue.GetInstance().GetMouseButtonDown(0)||GameValue.GetInstance().GetMouseButtonDown(1))
		             {
		                 MusicPlayer.getInstance().BgmStop(); 
		            	 GetInstance().SetGameState("STATE_LOGO");
		            	 GetInstance().m_iLogoOrder=1;
		            	 GetInstance().m_iLogoAlpha=0;
		             }
				}

				// Behind the credits the same invulnerable AI demo fight runs as on the title.
				m_bPractice = true;
				m_iGameMode = VS_MODE;

				EffectManager.GetInstance().ProcEffect();

				m_pUser.CheckEnemyCrash();
				m_pEnemy.CheckUserCrash();
				m_pUser.ProcUser();
				m_pEnemy.ProcUser();

				m_pUser.AIMove();
				m_pUser.AIProc();

				m_pEnemy.AIMove();
				m_pEnemy.AIProc();
            	break;
			default:
				break;
		}
		
			
		
	}
	
	
	void GameDraw()
	{
		// Called before every frame is drawn, including the pause screen.
		Define.GetInstance().SetResize();
		
		// The pause screen draws only its two text lines and skips the state's normal drawing.
		if(m_bPause)
		{
			PutText(240,150,"GAME PAUSE", 20,true);
			PutText(240,170,"TOUCH TO CONTINUE GAME", 20,true);
			return;
		}
	
		switch(m_iGameState)
		{
			
		case STATE_LOADING:
			
			Define.GetInstance().canvas.drawColor(Color.BLACK);
			Define.GetInstance().PutText(240, 160, "Now Loading...",20, Color.WHITE, true);
			break;
		case STATE_LOGO:
			Define.GetInstance().canvas.drawColor(Color.BLACK);
			Sprite.GetInstance().PutSprite(240,160,R.drawable.arixteam,m_iLogoAlpha,false,true,false,true);
			break;
			
		case STATE_TITLE:
			Sprite.GetInstance().PutSprite(0,0,R.drawable.title,255,false,false,false,false);
			
			PutText(240,310," ",20,true);
			m_pUser.PutUser();
			m_pEnemy.PutUser();
			m_pUser.PutJang();
			m_pEnemy.PutJang();
			EffectManager.GetInstance().DrawEffect();
			PutTitle();
			break;
	
			
			
		case STATE_GAME:
			
			BackGround.GetInstance().PutBackGround();
			
			DrawGo();
			DrawCombo();
			
			
			// A dark strip 40 px high is drawn along the bottom edge of the screen.
			GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
			Define.GetInstance().canvas.drawRect(0.0f, Define.GetInstance().GetScreenY()-40, Define.GetInstance().GetScreenX(), Define.GetInstance().GetScreenY(), GameValue.GetInstance().paint);
			
			
			
			EnemyManager.GetInstance().DrawEnemy();
			Player.getInstance().PutPlayer();
			EnemyMissileManager.GetInstance().DrawEnemyMissile();
			MissileManager.GetInstance().DrawMissile();
			EffectManager.GetInstance().DrawEffect();
			Player.getInstance().PutKey();
			
	
			// Each HUD value is drawn twice: a dark-gray copy 1 px right and down, then a white
			// copy on top, which gives a drop shadow.
			GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
			Define.GetInstance().PutText(301, 99, "SCORE : "+m_iGameScore,15, Color.WHITE, false);
			
			GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
			Define.GetInstance().PutText(300, 98, "SCORE : "+m_iGameScore, 15, Color.WHITE, false);
			
			GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
			Define.GetInstance().PutText(251, 99, "x "+m_iPlayerLife,15, Color.WHITE, false);
			
			GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
			Define.GetInstance().PutText(250, 98, "x "+m_iPlayerLife,15, Color.WHITE, false);
			
			
			
			
			
			DrawRound();
			
			if(m_bGameOver)
			{
				Sprite.GetInstance().PutSprite(240,160,R.drawable.game_over,255,false,true,false,true);
			}
			
			DrawFade();
			break;
			
			
		case STATE_SELECT:
			PutSelect();
			break;
		case STATE_GAMESTART:
		    PutStart();
		    break;
		case STATE_WINNER:
		    PutWinner();
		    break;
		case STATE_GAMEWORLD:
			PutGameWorld();
			EffectManager.GetInstance().DrawEffect();
			break;
		case STATE_ENDING:
			Define.GetInstance().canvas.drawColor(Color.BLACK);
			m_pUser.PutUser();
			m_pEnemy.PutUser();
			m_pUser.PutJang();
			m_pEnemy.PutJang();
			EffectManager.GetInstance().DrawEffect();
			for(int ii=0;ii<szEnding.length;ii++)
			{
				PutText(240, (ii*35)+m_fEndingY,szEnding[ii],30,true);
			}
			
			break;
		}
	
	}
	


	/**
	 * Starts a banner fading in from alpha 0. iflag picks the image: _ROUND_VIEW shows the stage's
	 * round number and _ROUND_FIGHT_READY shows stage clear.
	 */
	void InitRound(int iflag)
	{
		m_lRoundViewTime = System.currentTimeMillis();
		m_iRoundViewFlag = _ROUND_VIEW;
		m_iRoundAlpha = 0;
		m_iRoundFlag = iflag;
	}
	
	/**
	 * Alpha rises by 3 until it passes 255 (86 frames), holds for 2 seconds, then falls by 3 until
	 * below 0, when the flag returns to 0. The checks are separate ifs, so a phase change can run
	 * the next phase's check in the same frame.
	 */
	void ProcRound()
	{
		if(m_iRoundViewFlag==0)return;
		if(m_iRoundViewFlag==_ROUND_VIEW)
		{
			m_iRoundAlpha+=3;
			if(m_iRoundAlpha>255)
			{
				m_iRoundAlpha=255;
				m_lRoundViewTime = System.currentTimeMillis();
				m_iRoundViewFlag = _ROUND_FIGHT_READY;
			}
		}
		if(m_iRoundViewFlag==_ROUND_FIGHT_READY)
		{
			if(System.currentTimeMillis()-m_lRoundViewTime>=2000)
			{
				m_iRoundViewFlag=_ROUND_FIGHT;
			}
		}
		if(m_iRoundViewFlag==_ROUND_FIGHT)
		{
			m_iRoundAlpha-=3;
			if(m_iRoundAlpha<0)
			{
				m_iRoundAlpha=0;
				m_iRoundViewFlag = 0;
			}
		}
	}
	
	void DrawRound()
	{
		// The two images use different conditions: the round image depends on m_iRoundFlag and the
		// fade phase on m_iRoundViewFlag.
		if(m_iRoundViewFlag==0)return;
		
		if(m_iRoundFlag==_ROUND_VIEW)
		{
			if(BackGround.GetInstance().m_iStage!=3)
			{
				// Indexed by BackGround.m_iStage, so the stage must be 0 to 5. Stage 3 shows no
				// round image.
				int iSpr[] = {
						R.drawable.round1,R.drawable.round2,R.drawable.round3
						,R.drawable.round3,R.drawable.round4,R.drawable.round5};
				
				Sprite.GetInstance().PutSprite(240,160,iSpr[BackGround.GetInstance().m_iStage],m_iRoundAlpha,false,true,false,true);
			}
			
		}
		if(m_iRoundFlag==_ROUND_FIGHT_READY)
		{
			Sprite.GetInstance().PutSprite(240,160,R.drawable.stageclear,m_iRoundAlpha,false,true,false,true);
		}

	}

	/**
	 * 1 starts fully black and clears, and 2 starts clear and darkens. Any other value leaves the
	 * fade unchanged.
	 */
	void InitFade(int ifade)
	{
		if(ifade==1)
		{
			m_iFadeAlpha = 255;
			m_iFadeFlag = ifade;
		}
		if(ifade==2)
		{
			m_iFadeAlpha = 0;
			m_iFadeFlag = ifade;
		}
	}
	
	void ProcFade()
	{
		if(m_iFadeFlag==0)return;
		if(m_iFadeFlag==1)
		{
			// Fading in from black takes 86 frames at 3 per frame and then turns the fade off.
			m_iFadeAlpha-=3;
			if(m_iFadeAlpha<0)
			{
				m_iFadeAlpha=0;
				m_iFadeFlag = 0;
			}
		}
		if(m_iFadeFlag==2)
		{
			m_iFadeAlpha+=3;
			if(m_iFadeAlpha>255)
			{
				// At full black, the stage moves on: stages 0 to 4 each go to the next stage, load
				// its enemies, fade back in and reset the player through AgainGame. Stage 5 starts
				// the ending instead.
				m_iFadeAlpha=255;
				
				if(BackGround.GetInstance().m_iStage==0)
				{
					BackGround.GetInstance().SetStage(1);
					BackGround.GetInstance().SetEnemy();
					GetInstance().InitFade(1);
					AgainGame();
				}
				
				else if(BackGround.GetInstance().m_iStage==1)
				{
					BackGround.GetInstance().SetStage(2);
					BackGround.GetInstance().SetEnemy();
					GetInstance().InitFade(1);
					AgainGame();
				} 
				else if(BackGround.GetInstance().m_iStage==2)
				{
					BackGround.GetInstance().SetStage(3);
					BackGround.GetInstance().SetEnemy();
					GetInstance().InitFade(1);
					AgainGame();
				}
				else if(BackGround.GetInstance().m_iStage==3)
				{
					BackGround.GetInstance().SetStage(4);
					BackGround.GetInstance().SetEnemy();
					GetInstance().InitFade(1);
					AgainGame();
				}
				else if(BackGround.GetInstance().m_iStage==4)
				{
					BackGround.GetInstance().SetStage(5);
					BackGround.GetInstance().SetEnemy();
					
				    GetInstance().InitFade(1);
					AgainGame();
					
				}
				else if(BackGround.GetInstance().m_iStage==5)
				{
					
					// -1 after the final stage, the value SetStage receives if the player then
					// continues from the continue menu.
					BackGround.GetInstance().m_iContinueStage = -1;
					
					// The credits restart 50 px below the screen so they scroll in from the
					// bottom.
					m_fEndingY = Define.GetInstance().GetScreenY()+50;
					
					InitDemo();
				    MusicPlayer.getInstance().BgmPlay(R.raw.ending);
					GetInstance().SetGameState("STATE_ENDING");
				}
				
			}
		}
	}
	void DrawFade()
	{
		if(m_iFadeFlag==0)return;
		
		// Covers the whole screen with the black image at the current fade alpha.
		Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,m_iFadeAlpha);
	}
	
	/**
	 * Outlined text: four dark-gray copies offset 1 px left, right, up and down, then the white
	 * text in the centre.
	 */
	void PutText(float x,float y,String szText,int ifontsize,boolean bCenter)
	{
		
		
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
		Define.GetInstance().PutText((int)x+1, (int)y, szText, ifontsize, Color.WHITE, bCenter);
		Define.GetInstance().PutText((int)x-1, (int)y, szText, ifontsize, Color.WHITE, bCenter);
		Define.GetInstance().PutText((int)x, (int)y+1, szText, ifontsize, Color.WHITE, bCenter);
		Define.GetInstance().PutText((int)x, (int)y-1, szText, ifontsize, Color.WHITE, bCenter);
		
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutText((int)x, (int)y, szText, ifontsize, Color.WHITE, bCenter);
		
	}
	
	
	
	
	
	/**
	 * One credit line per entry. Line ii is drawn at m_fEndingY + ii*35, and empty strings act as
	 * spacing.
	 */
	String[] szEnding = {
			
			"BLUE STUDIO", "", "", "",
			"MAIN PROGRAM", "", "PIXELFOX", "", "", "",
			"SUB PROGRAM", "", "PIXELFOX", "", "", "",
			"MAIN DESIGN", "", "ARTBEE", "", "", "", "",
			"SUB DESIGN", "", "PIXELFOX", "TIDEMARK", "ARTBEE", "MOONLEAF", "", "", "",
			"SOUND", "", "ARTBEE", "", "", "",
			"GAME TEST", "", "PIXELFOX", "ARTBEE", "", "", "", "",
			"SPECIAL THANKS", "", "CAPCOM","SNK","MY FATHER","MY MOTHER","MY WIFE","MY SON","TIDEMARK","ALEX MORGAN","ARTBEE","MOONLEAF","SAM RIVERS", "", "", "", "", "", "", "", "", "",
			
			"THANKYOU FOR PLAYING", "","www.bluestudio.example", "","",""
            
			};
	/**
	 * Starts 50 px below the screen bottom. It is evaluated when the singleton is built, so Define
	 * must be usable by then.
	 */
	float  m_fEndingY = Define.GetInstance().GetScreenY()+50;
	
	
	/**
	 * Places the six menu rows off the right edge, 50 px apart, with starting speeds of 10 to 13
	 * px per frame that drop by 0.01 each frame. Clearing the button-up flags stops the tap that
	 * opened this menu from also choosing an item.
	 */
	void InitMenuSpeed()
	{
		m_fTitleX[0] =  Define.GetInstance().GetScreenX()+300;
		m_fTitleX[1] =  Define.GetInstance().GetScreenX()+350;
		m_fTitleX[2] =  Define.GetInstance().GetScreenX()+400;
		m_fTitleX[3] =  Define.GetInstance().GetScreenX()+450;
		m_fTitleX[4] =  Define.GetInstance().GetScreenX()+500;
		m_fTitleX[5] =  Define.GetInstance().GetScreenX()+550;
		
		m_fTitleDashSpeed[0] = 10;
		m_fTitleDashSpeedGravity[0] = 0.01f;
		
		m_fTitleDashSpeed[1] = 10;
		m_fTitleDashSpeedGravity[1] = 0.01f;
		
		m_fTitleDashSpeed[2] = 11;
		m_fTitleDashSpeedGravity[2] = 0.01f;
		
		m_fTitleDashSpeed[3] = 12;
		m_fTitleDashSpeedGravity[3] = 0.01f;
		
		m_fTitleDashSpeed[4] = 12;
		m_fTitleDashSpeedGravity[4] = 0.01f;
		
		m_fTitleDashSpeed[5] = 13;
		m_fTitleDashSpeedGravity[5] = 0.01f;
		
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
	}
	
	void ProcMenuSpeed()
	{
		// Rows stop at half the screen width, the x position where PutText centres them.
		int LimitX = Define.GetInstance().GetScreenX()/2;
		
		
		for(int ii=0;ii<MAX_TITLE_X;ii++)
		{
			m_fTitleX[ii] -= m_fTitleDashSpeed[ii];
			// If the speed goes below zero, it is set to 0.5 so the row keeps moving until it
			// reaches LimitX.
			m_fTitleDashSpeed[ii] -= m_fTitleDashSpeedGravity[ii];
			
			if(m_fTitleDashSpeed[ii]<0)
			{
				m_fTitleDashSpeed[ii]=0.5f;
			}
			
			// While any row is still sliding, the button-up flags are cleared each frame, so menu
			// taps only register once all six rows have settled. On a 480-wide screen, row 0
			// travels 540 px in about 56 frames and row 5 travels 790 px in about 63 frames.
			if(m_fTitleX[ii]<LimitX)
			{
				m_fTitleX[ii] = LimitX;
			}
			
		    
		    else
		    { 
				GameValue.GetInstance().SetMouseButtonUp(0, false);
				GameValue.GetInstance().SetMouseButtonUp(1, false);
		    }
			
			
			
		}
	}
	
	
	
	
	
	
	
	void InitTitle()
	{
		// A random stage image for the title. It is only stored in m_iTitleBg here.
		int[] ibg=
		{
			      R.drawable.stage1,
			      R.drawable.stage2,
			      R.drawable.stage3,
			      R.drawable.stage4,
			      R.drawable.stage5,
			      R.drawable.stage6,
			      R.drawable.stage7,
			      R.drawable.stage8,
		};
		 
		 
		m_iTitleBg = ibg[GameValue.GetInstance().GetRandom(ibg.length)];
		 
	    MusicPlayer.getInstance().BgmPlay(R.raw.titlebgm);
	    
	    
	    
	    
	    // Resets the slide-in and drops pending taps before the menu order goes back to 0, the
	    // "touch screen" prompt.
	    InitMenuSpeed();
	    
	    GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
	    m_iMenuOrder = 0;
	    
	    // Cleared before InitDemo, then set again on every title frame by GameProc.
	    m_bPractice = false;
		GetInstance().InitDemo();
		GetInstance().SetGameState("STATE_TITLE");
		
		// Restores the normal frame rate, which a KO may have slowed to 25.
		GameTimer.GetInstance().InitFrame(m_iGameSpeed );
	}
	
	
	
	/**
	 * A menu state machine on m_iMenuOrder: 0 waits for any touch, 1 is the main menu, 2 is
	 * options, 4 is the team page and 5 is the continue prompt. The six touch bands are checked in
	 * the same top-to-bottom order as PutTitle's six rows.
	 */
	void ProcTitle()
	{
		int iX;
		
		switch(m_iMenuOrder)
		{
		case 0:
			if(KeyCommand.GetInstance().mouse_button(0, 0,Define.GetInstance().GetScreenX(), Define.GetInstance().GetScreenY()))
			{
				
				
				m_iMenuOrder=1;
				
			}
			break;
		case 1:  //메인 타이틀 
			ProcMenuSpeed();
			
			iX = Define.GetInstance().GetScreenX();
			
			// 준비중인 메뉴는 터치만 소비하고 아무 동작도 하지 않는다
		    KeyCommand.GetInstance().mouse_button(0,63,iX,93);
		    
		    // The VS row starts a ranked fight (practice off) through character select.
		    if(KeyCommand.GetInstance().mouse_button(0,104,iX,132))
			{
		    	m_iGameMode = VS_MODE;
		    	m_bPractice = false;
		    	InitSelect();
			}
		    KeyCommand.GetInstance().mouse_button(0,145,iX,171);
		    // Options re-run the slide-in so their rows enter fresh.
		    if(KeyCommand.GetInstance().mouse_button(0,184,iX,212))
			{
				InitMenuSpeed();
				m_iMenuOrder=2;   //옵션 설정 
			}
		    // Practice is a VS fight with m_bPractice set, so HP never changes and InitGame picks
		    // a random sparring partner.
		    if(KeyCommand.GetInstance().mouse_button(0,223,iX,252))
		    {
		    	m_iGameMode = VS_MODE;
		    	m_bPractice = true;
		    	InitSelect();
		    }
		    KeyCommand.GetInstance().mouse_button(0,264,iX,293);
		    
		   
			break;
		case 2:  //옵션 설정 
			iX = Define.GetInstance().GetScreenX();
			
			ProcMenuSpeed();
			
			if(KeyCommand.GetInstance().mouse_button(0,63,iX,93))
			{
				// Each tap moves to the next difficulty in the cycle, so four taps return to the
				// start.
				if(m_iDifficult==_DIFFICULT_EASY)m_iDifficult=_DIFFICULT_NORMAL;
				else if(m_iDifficult==_DIFFICULT_NORMAL)m_iDifficult=_DIFFICULT_HARD;
				else if(m_iDifficult==_DIFFICULT_HARD)m_iDifficult=_DIFFICULT_VERYHARD;
				else if(m_iDifficult==_DIFFICULT_VERYHARD)m_iDifficult=_DIFFICULT_EASY;
			}
			if(KeyCommand.GetInstance().mouse_button(0,104,iX,132))
			{
			    // Applied to the timer at once, not only on the next game.
			    if(m_iGameSpeed==50)
			    {
			    	m_iGameSpeed=60;
			    }
			    else m_iGameSpeed=50;
			    
			    GameTimer.GetInstance().InitFrame(m_iGameSpeed);
			}
			if(KeyCommand.GetInstance().mouse_button(0,145,iX,171))
			{
				// Off stops the playing track at once; on plays the title's again.
				if(MusicPlayer.getInstance().g_iBGM==1)
				{
					MusicPlayer.getInstance().g_iBGM=0;
					MusicPlayer.getInstance().Release();
				}
				else
				{
					MusicPlayer.getInstance().g_iBGM=1;
					MusicPlayer.getInstance().BgmPlay(R.raw.titlebgm);
				}
			}
			if(KeyCommand.GetInstance().mouse_button(0,184,iX,212))
			{
				// Toggles the sound flag between 1 and 0. It takes effect inside SoundManager.
				if(SoundManager.getInstance().g_iSOUNDFLAG==1)SoundManager.getInstance().g_iSOUNDFLAG=0;
				else SoundManager.getInstance().g_iSOUNDFLAG=1;
			}
			if(KeyCommand.GetInstance().mouse_button(0,223,iX,252))
			{
			     // Toggles the pad type between 0 and 1. PutTitle shows it as type A or B.
			     if(m_iPadType==0)m_iPadType=1;
			     else m_iPadType=0;
			}
			if(KeyCommand.GetInstance().mouse_button(0,264,iX,293))
			{
				// Back re-runs the slide-in for the main menu. None of these changes are written
				// to storage here; SaveOption does that.
				m_iMenuOrder=1;
				
				InitMenuSpeed();
			}
			
			break;
			
		case 3:
			
			break;

		case 4: //개발팀 보기
			iX = Define.GetInstance().GetScreenX();
			
			ProcMenuSpeed();
			if(KeyCommand.GetInstance().mouse_button(0,264,iX,293))
			{
				m_iMenuOrder=1;
				
				InitMenuSpeed();
	
			}
			break;
		case 5: //컨티뉴
			
			if (KeyCommand.GetInstance().mouse_button(169, 186, 237, 222))
			{
				
				// YES continues arcade mode. ProcSelect then restores the saved stage and lives
				// because m_bContinue is true.
				m_iGameMode = ARCADE_MODE;
				m_bContinue = true;
				m_pUser.m_iAniNumber = 0;
				m_pUser.m_bGuardFlag = false;
				m_pUser.m_bMoveFlag = false;
				InitSelect();
			} 
			// NO starts arcade mode from stage 0 with ResetGame's full lives.
			if (KeyCommand.GetInstance().mouse_button(249, 186, 302, 222))
			{
	
				m_iGameMode = ARCADE_MODE;
				m_bContinue = false;
				m_pUser.m_iAniNumber = 0;
				m_pUser.m_bGuardFlag = false;
				m_pUser.m_bMoveFlag = false;
				InitSelect();
			}
			break;
		}
	}
	
	
	
	
	/**
	 * Draws the screen for the current m_iMenuOrder. Each row's x comes from m_fTitleX, so the
	 * rows appear to slide in as ProcMenuSpeed moves them.
	 */
	void PutTitle()
	{
		switch(m_iMenuOrder)
		{
		case 0:
			PutText(240,260,"Touch Screen",20,true);
			break;
		case 1:
			// A black layer at alpha 100 dims the demo fight behind the menu.
			Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,100);
			
			
			
			PutText(m_fTitleX[0], 100, m_szTitleMenu[m_iSTATE][0],25,true);
			PutText(m_fTitleX[1], 140, m_szTitleMenu[m_iSTATE][1],25,true);
			PutText(m_fTitleX[2], 180, m_szTitleMenu[m_iSTATE][2],25,true);
			PutText(m_fTitleX[3], 220, m_szTitleMenu[m_iSTATE][3],25,true);
			PutText(m_fTitleX[4], 260, m_szTitleMenu[m_iSTATE][4],25,true);
			PutText(m_fTitleX[5], 300, m_szTitleMenu[m_iSTATE][5],25,true);
			
			break;
		
		case 2:
			Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,100);
			String szBuffer = null;
			
			
			
			
			
			// Each option line shows its current value in the language chosen by m_iSTATE.
			if(m_iDifficult==_DIFFICULT_EASY)
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "난이도  쉬움"; else szBuffer ="DIFFICULTY  EASY"; 
			}
			else if(m_iDifficult==_DIFFICULT_NORMAL)
			{
				if(m_iSTATE==STATE_KOREA)    szBuffer = "난이도  보통";
				else szBuffer ="DIFFICULTY  NORMAL"; 
			}
			else if(m_iDifficult==_DIFFICULT_HARD)
			{
				if(m_iSTATE==STATE_KOREA)    szBuffer = "난이도  어려움";
				else szBuffer ="DIFFICULTY  HARD"; 
			}
			else if(m_iDifficult==_DIFFICULT_VERYHARD)
			{
				if(m_iSTATE==STATE_KOREA)    szBuffer = "난이도  극악";
				else szBuffer ="DIFFICULTY  VERYHARD"; 
			}
			PutText(m_fTitleX[0], 100, szBuffer, 25,true);
			
			
			if(m_iGameSpeed==50) 
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "게임속도  보통";
				else szBuffer = "GAMESPEED NORMAL";
			}
			else
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "게임속도  터보";
				else szBuffer = "GAMESPEED TURBO";
			}
			
			PutText(m_fTitleX[1], 140, szBuffer, 25,true);
			
			if(MusicPlayer.getInstance().g_iBGM == 1)
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "BGM  ON";
				else szBuffer = "BGM  ON";
				
			}
			else
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "BGM  OFF";
 				else szBuffer = "BGM  OFF";
			}
			PutText(m_fTitleX[2], 180 ,szBuffer, 25,true);
			if(SoundManager.getInstance().g_iSOUNDFLAG == 1)
			{
				if(m_iSTATE==STATE_KOREA) szBuffer = "SOUND  ON";
				else szBuffer = "SOUND  ON";
			}
			else
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "SOUND  OFF";
				else szBuffer = "SOUND  OFF";
			}
			PutText(m_fTitleX[3], 220 ,szBuffer, 25,true);
			
			if(m_iPadType==0)
			{
				if(m_iSTATE==STATE_KOREA) szBuffer = "패드타입 1";
				else szBuffer ="PAD TYPE A";
			}
			else
			{
				if(m_iSTATE==STATE_KOREA)szBuffer = "패드타입 2";
				else szBuffer = "PAD TYPE B";
			}
			
			
			PutText(m_fTitleX[4], 260 ,szBuffer, 25,true);		
			
			if(m_iSTATE==STATE_KOREA)PutText(m_fTitleX[5], 300, "돌아가기", 25,true);
			else PutText(m_fTitleX[5], 300, "BACK", 25,true);
			break;
		
		case 3:

			
			break;

		case 4:
			Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,100);
			// Team page rows, one per language. The sixth entry is the back row that ProcTitle's
			// band 264-293 handles.
			String[][] szMenu=
				{
					{
					 "블루스튜디오","팀장","ARTBEE","메인프로그래머","픽셀폭스","돌아가기"	
					},
					{
					"BLUE STUDIO","TEAM LEADER","R.T.K","MAIN PROGRAM","PIXELFOX","BACK",
				    }
				};
			
			PutText(m_fTitleX[0], 100, szMenu[m_iSTATE][0],25,true);
			PutText(m_fTitleX[1], 140, szMenu[m_iSTATE][1],25,true);
			PutText(m_fTitleX[2], 180, szMenu[m_iSTATE][2],25,true);
			PutText(m_fTitleX[3], 220, szMenu[m_iSTATE][3],25,true);
			PutText(m_fTitleX[4], 260, szMenu[m_iSTATE][4],25,true);
			PutText(m_fTitleX[5], 300, szMenu[m_iSTATE][5],25,true);
			break;
		
		case 5: //컨티뉴
			Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,100);
			// Prompt for menu order 5. The YES and NO words sit over the two touch boxes that
			// ProcTitle checks.
			PutText(240, 170,"CONTINUE GAME?",40,true);
			PutText(240, 230,"YES    NO",30,true);
			break;

		
		
		
		}
		
	}
	
	
	
	/**
	 * Both selections start at fighter 0, and pending taps are dropped so the tap that opened this
	 * screen does not choose a fighter.
	 */
	void InitSelect()
	{
		MusicPlayer.getInstance().BgmPlay(R.raw.selectbgm); 
		GetInstance().SetGameState("STATE_SELECT");
		
		m_iSelectCharacter2=0;
		m_iSelectCharacter = 0;
		
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
	}
	
	
	/**
	 * Twelve touch boxes map to fighter ids. The top row reads 10, 0, 1, 11 from left to right,
	 * and the rows below read 2-5 and 6-9. Later checks win if boxes overlap, and the bottom strip
	 * confirms the choice.
	 */
	void ProcSelect()
	{
		boolean bSelect=false;
		
		if(KeyCommand.GetInstance().mouse_button(74,104,153,160)){m_iSelectCharacter=10; }
		if(KeyCommand.GetInstance().mouse_button(162,111,232,162)){m_iSelectCharacter=0;  }
		if(KeyCommand.GetInstance().mouse_button(246,112,317,161)){m_iSelectCharacter=1;    }
		if(KeyCommand.GetInstance().mouse_button(328,109,398,158)){m_iSelectCharacter=11;   } 
		
		if(KeyCommand.GetInstance().mouse_button(72,168,147,223)){m_iSelectCharacter=2;  }
		if(KeyCommand.GetInstance().mouse_button(157,170,232,225)){m_iSelectCharacter=3;  }
		if(KeyCommand.GetInstance().mouse_button(246,171,320,225)){m_iSelectCharacter=4;  }
		if(KeyCommand.GetInstance().mouse_button(332,168,408,223)){m_iSelectCharacter=5;  }
		
		if(KeyCommand.GetInstance().mouse_button(55,231,139,289)){m_iSelectCharacter=6;   }
		if(KeyCommand.GetInstance().mouse_button(150,234,233,291)){m_iSelectCharacter=7;   }
		if(KeyCommand.GetInstance().mouse_button(246,233,329,292)){m_iSelectCharacter=8;   }
		if(KeyCommand.GetInstance().mouse_button(340,231,423,289)){m_iSelectCharacter=9;   }
		
		if(KeyCommand.GetInstance().mouse_button(163,298,339,317)){ bSelect=true;  } 
		
		if(bSelect)
		{
			// The player's fighter is set up before the mode branch. ResetGame and InitGame both
			// rely on m_iSelectCharacter.
			m_pUser.InitUser(User._PLAYERTYPE_USER,m_iSelectCharacter);
			
			if(m_iGameMode==ARCADE_MODE)
			{
				ResetGame();
			
				GetInstance().SetGameState("STATE_GAME");
				
				if(m_bContinue)
				{
					// Resumes at the saved stage with the saved lives. A new run starts at stage 0
					// with ResetGame's 7 lives.
					BackGround.GetInstance().SetStage(BackGround.GetInstance().m_iContinueStage);
					m_iPlayerLife = m_iPlayerContinueLife;
				}
				else  BackGround.GetInstance().SetStage(0);
				
				BackGround.GetInstance().SetEnemy();
				// The stage opens with a fade in from black.
				GetInstance().InitFade(1);
				
			}
			else if(m_iGameMode==VS_MODE)
			{
				// In VS mode m_iStage counts opponents 1 to 8, and stage n fights
				// m_iCharacter[n-1].
				BackGround.GetInstance().m_iStage=1;
					 
				for(int ii=0;ii<MAX_PROCESS_CHARACTER;ii++)
				{
					// Slots start at -1 so that no fighter id matches an empty slot during the
					// duplicate check.
					m_iCharacter[ii] = -1;
				}
			
				int iAdd=0;
				 
				// The loop ends only once eight distinct ids, none equal to the player's pick,
				// have been drawn. GetRandom(User._CHARACTER_MAX) must therefore yield at least eight other values,
				// or this never returns.
				while(iAdd<MAX_PROCESS_CHARACTER)
				{
					 boolean bEqul=false;
					 
					 int iCharacter = GameValue.GetInstance().GetRandom(User._CHARACTER_MAX);
					 
					 for(int ic=0;ic<MAX_PROCESS_CHARACTER;ic++)
					 {
						if(iCharacter==m_iCharacter[ic])
						{
							bEqul = true;
						}
						if(iCharacter==m_iSelectCharacter)
						{
							bEqul = true;
						}
					 }
					 
					 if(!bEqul)
					 {
						 
						 // Slots fill in order, so iAdd is both the count and the next free index.
						 m_iCharacter[iAdd] = iCharacter;
					     iAdd++;
					 }
					 
					 
		            
				}
			
					
					// Practice skips the roulette screen and goes straight to the fight.
					if(m_bPractice)
					{
						InitGame();
					}
					else
					{
						InitStart();
					}
			}
			else if(m_iGameMode==SURVIVAL_MODE)
			{
				
				
				
				
				// Survival draws one random opponent id, and nothing stops it matching the
				// player's own fighter.
				m_iCharacter[0] = GameValue.GetInstance().GetRandom(User._CHARACTER_MAX);
				
				InitGame();
			}
			
			
			
		}

		
	}
	
	
	
	void PutSelect()
	{
		Define.GetInstance().canvas.drawColor(Color.DKGRAY);
	
		// The select artwork is stretched over the whole screen, and the chosen fighter's face is
		// drawn on the left.
		Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.select,255);
		
		
		
		int[] iFaceSpr = 
			  {
				    R.drawable.select_0,
				    R.drawable.select_1,
				    R.drawable.select_2,
				    R.drawable.select_3,
				    R.drawable.select_4,
				    R.drawable.select_5,
				    R.drawable.select_6,
				    R.drawable.select_7,
				    R.drawable.select_8,
				    R.drawable.select_9,
				    R.drawable.select_10,
				    R.drawable.select_11,
			   };
		
		
		Sprite.GetInstance().PutSprite(30,180,iFaceSpr[m_iSelectCharacter],255,false,true,false,true);
		
		
		
		PutText(240,325,"PUSH GAME START",20,true);	
	}
	
	
	
	/**
	 * Sets up the opponent for the current stage, restarts the roulette animation on slot
	 * m_iStage-1 and starts the 1-second reveal shown by PutStart.
	 */
	void InitStart()
	{
		MusicPlayer.getInstance().BgmPlay(R.raw.selectbgm);
	    m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,m_iCharacter[BackGround.GetInstance().m_iStage-1]);
		
		m_pRotateAni._Init();
		GetInstance().SetGameState("STATE_GAMESTART");
		m_bRotate=true;
		m_iRotateCount = BackGround.GetInstance().m_iStage-1;
		m_dGameProcessTime = System.currentTimeMillis();
		
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
	}
	
	
	void NextStart()
	{
		// After a win, the stage moves on. Passing stage 8 means all eight opponents are beaten,
		// so the credits start.
		BackGround.GetInstance().m_iStage++;
		if(BackGround.GetInstance().m_iStage>=9)
		{
			m_bGameEnding = true;
			m_fEndingY = Define.GetInstance().GetScreenY()+50;
			InitDemo();
		    MusicPlayer.getInstance().BgmPlay(R.raw.ending);
			GetInstance().SetGameState("STATE_ENDING");
		}
		else
		{
			InitStart();
		}
		

		
	}
	
	void ProcStart()
	{
		
		if(!m_bRotate)
		{
			// Only once the roulette has finished does a touch anywhere start the fight.
			if(KeyCommand.GetInstance().mouse_button(0, 0,Define.GetInstance().GetScreenX(), Define.GetInstance().GetScreenY()))InitGame();
		}
	}
	
	
	void PutStart()
	{
		
		Define.GetInstance().canvas.drawColor(Color.DKGRAY);
		
		// The grid has eight slots, 51 px apart from x = 240, and wraps when x passes 393. That
		// gives 240, 291, 342, 393 on the first row and the same four x positions 52 px lower, a 4
		// by 2 grid.
		int ix=240;
		int iy=112;
		int ii=0;
		
		int[] iFaceSpr = 
			  {
				    R.drawable.select_0,
				    R.drawable.select_1,
				    R.drawable.select_2,
				    R.drawable.select_3,
				    R.drawable.select_4,
				    R.drawable.select_5,
				    R.drawable.select_6,
				    R.drawable.select_7,
				    R.drawable.select_8,
				    R.drawable.select_9,
				    R.drawable.select_10,
				    R.drawable.select_11,
			   };
		
		 m_pStart.DrawCenter(240,160, 0, Rsc.GetInstance()._Start);
		
		Sprite.GetInstance().PutSprite(0,160,iFaceSpr[m_iSelectCharacter],255,false,false,false,true);
		
		// For the first second, beaten opponents are shown with faces and a dark overlay, and
		// every remaining slot shows the empty frame.
		if(System.currentTimeMillis() - m_dGameProcessTime < 1000)
		{
			ix=240;
			iy=112;
			
			//STAGE가 1 이면  STAGE-1은 0 이기 때문에 가상 그래픽은 없다.
			if(BackGround.GetInstance().m_iStage>=2)
			{
				ix=240;
				iy=112;
				// Slots 0 to m_iStage-2 are the opponents already beaten.
				for(ii=0;ii<BackGround.GetInstance().m_iStage-1;ii++)
				{
					 m_pStart.Draw(ix,iy,21,Rsc.GetInstance()._Start);
					 m_pStart.Draw(ix+6,iy+6,m_iCharacter[ii]+2,Rsc.GetInstance()._Start);
					 Sprite.GetInstance().PutSprite(ix,iy,R.drawable.characterblack,100,false,false,false,false);
					 
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
				
				// This loop draws nothing. It only moves ix and iy to the first unbeaten slot,
				// where the next loop starts drawing.
				ix=240;
				iy=112;
				
				for(ii=0;ii<BackGround.GetInstance().m_iStage-1;ii++)
				{
					
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
				
			    
				for(ii=BackGround.GetInstance().m_iStage-1;ii<MAX_PROCESS_CHARACTER;ii++)
				{
					 m_pStart.Draw(ix,iy,1,Rsc.GetInstance()._Start);
					 ix+=51;
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
				}
				
				
			}
			else
			{
				//별만 그리는 부분
				for(ii=0;ii<MAX_PROCESS_CHARACTER;ii++)
				{
					 m_pStart.Draw(ix,iy,1,Rsc.GetInstance()._Start);
					 ix+=51;
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
				}
			}
			
			return;
		}
		
		ix=240;
		iy=112;
		
		// After the roulette, the current slot gets the highlighted frame 21 and the others frame
		// 1. Faces are drawn up to and including the current opponent, and only beaten ones are
		// darkened.
		if(!m_bRotate)
		{
			for(ii=0;ii<MAX_PROCESS_CHARACTER;ii++)
			{
				if(m_iRotateCount!=ii)
			    m_pStart.Draw(ix,iy,1,Rsc.GetInstance()._Start);
				if(m_iRotateCount==ii)
				{
					m_pStart.Draw(ix,iy,21,Rsc.GetInstance()._Start);
				}
					
				 ix+=51;
				 if(ix>393)
				 {
					 ix=240;
					 iy+=52;
				 }
			}
			
			ix=240;
			iy=112;
			
			for(ii=0;ii<BackGround.GetInstance().m_iStage;ii++)
			{
				 m_pStart.Draw(ix+6,iy+6,m_iCharacter[ii]+2,Rsc.GetInstance()._Start);
				 ix+=51;
				 if(ix>393)
				 {
					 ix=240;
					 iy+=52;
				 }
					
			}
			
			if(BackGround.GetInstance().m_iStage>=2)
			{
				ix=240;
				iy=112;
				for(ii=0;ii<BackGround.GetInstance().m_iStage-1;ii++)
				{
					 Sprite.GetInstance().PutSprite(ix,iy,R.drawable.characterblack,100,false,false,false,false);
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
			}

			
		}
		else
		{
			// During the roulette, beaten slots are drawn as before and the animation plays on
			// slot m_iRotateCount. When it finishes, m_bRotate is cleared, which lets ProcStart
			// accept the touch.
			if(BackGround.GetInstance().m_iStage>=2)
			{
				ix=240;
				iy=112;
				
				for(ii=0;ii<BackGround.GetInstance().m_iStage-1;ii++)
				{
					 m_pStart.Draw(ix,iy,21,Rsc.GetInstance()._Start);
					 m_pStart.Draw(ix+6,iy+6,m_iCharacter[ii]+2,Rsc.GetInstance()._Start);
					 Sprite.GetInstance().PutSprite(ix,iy,R.drawable.characterblack,100,false,false,false,false);
					 
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
				
				ix=240;
				iy=112;
				
				for(ii=0;ii<BackGround.GetInstance().m_iStage-1;ii++)
				{
					
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
				
				
				for(ii=BackGround.GetInstance().m_iStage-1;ii<MAX_PROCESS_CHARACTER;ii++)
				{
					if(m_iRotateCount!=ii)
					m_pStart.Draw(ix,iy,1,Rsc.GetInstance()._Start);
					if(m_iRotateCount==ii)
					{
						m_pRotateAni._Put(ix,iy, 1,m_pStart,Rsc.GetInstance()._Start);
						if(m_pRotateAni._end_motion(0))
						{
							m_bRotate=false;
						}
					}
					 
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
				
			}
			else
			{
				for(ii=0;ii<MAX_PROCESS_CHARACTER;ii++)
				{
					if(m_iRotateCount!=ii)
					m_pStart.Draw(ix,iy,1,Rsc.GetInstance()._Start);
					if(m_iRotateCount==ii)
					{
						m_pRotateAni._Put(ix,iy, 1,m_pStart,Rsc.GetInstance()._Start);
						if(m_pRotateAni._end_motion(0))
						{
							m_bRotate=false;
						}
					}
					 
					 ix+=51;
					 
					 if(ix>393)
					 {
						 ix=240;
						 iy+=52;
					 }
						
				}
			}
			
		}
		
		// Drawn in every phase after the first second, including while the roulette still plays,
		// when a touch is ignored.
		PutText(240,320,"Touch Screen",25,true);
		
	}
	
	
	void InitDemo()
	{
		m_pUser.InitUser(User._PLAYERTYPE_USER,GameValue.GetInstance().GetRandom(User._CHARACTER_MAX));
		m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,GameValue.GetInstance().GetRandom(User._CHARACTER_MAX));
		
		m_pUser.m_fX = 50;
		m_pEnemy.m_fX = Define.GetInstance().GetScreenX() - 50;
		m_pUser.m_fY = User.BADAK_Y;
		m_pEnemy.m_fY = User.BADAK_Y;
		
		m_fPlayerHP = MAX_HP;
		m_fEnemyHP = MAX_HP;
		
		
		m_pUser.ClearFlag();
		m_pEnemy.ClearFlag();
		m_pUser.m_iAniNumber = 0;
		m_pEnemy.m_iAniNumber = 0;
	}
	
	
	/**
	 * Brings in the next survival opponent on the side away from the player: if the player is
	 * right of x = 240, the enemy appears at 50. It has 70 HP, play resumes at phase 3 without the
	 * intro, and the survival wave count rises.
	 */
	void ResetEnemy()
	{
		if(m_pUser.m_fX>240)
		{
			m_pEnemy.m_fX = 50;
		}
		else m_pEnemy.m_fX = Define.GetInstance().GetScreenX() - 50;
		
		m_pEnemy.m_fY = User.BADAK_Y;
		m_fEnemyHP = 70;
		
		

		
		m_pEnemy.ClearFlag();
		m_pEnemy.m_iAniNumber = 0;
		
		GameTimer.GetInstance().InitFrame(m_iGameSpeed );
		
		m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,GameValue.GetInstance().GetRandom(User._CHARACTER_MAX));
		
		m_iGameView = 3;
		
		m_iSurvivalStage++;
		
	}
	
	/**
	 * Sets up a VS, practice or survival fight and moves to STATE_GAMEWORLD with the intro
	 * starting at phase 0. Old enemies and effects are released first so nothing from a previous
	 * screen is still updated.
	 */
	void InitGame()
	{
		
		EnemyManager.GetInstance().Release();
		EffectManager.GetInstance().Release();
		
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);

		m_pUser.SetDir(User._Dir_Right);
		m_pUser.m_bJangLife = false;
		m_pEnemy.m_bJangLife = false;
		
		m_pUser.m_fX = 50;
		m_pEnemy.m_fX = Define.GetInstance().GetScreenX() - 50;
		m_pUser.m_fY = User.BADAK_Y;
		m_pEnemy.m_fY = User.BADAK_Y;
		
		if(m_iGameMode==SURVIVAL_MODE)
		{
			
			int[] ibg=
			{
				      R.drawable.space01,
				      R.drawable.space02,
				      R.drawable.space03,
				      R.drawable.space04,
				      R.drawable.space05,
			};
			 
			// Survival picks a random space background and random stage music.
			m_iBackGround = ibg[GameValue.GetInstance().GetRandom(ibg.length)];
			
			int[] iBgm ={
					R.raw.stage1bgm,
					R.raw.stage2bgm,
					R.raw.stage3bgm,
					R.raw.stage4bgm,
					R.raw.stage5bgm,
					R.raw.stage6bgm,
					R.raw.stage7bgm,
					R.raw.stage7bgm
			};
			
			
			
			MusicPlayer.getInstance().BgmPlay(iBgm[GameValue.GetInstance().GetRandom(iBgm.length)]);
			m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,m_iCharacter[0]);
		}
		
		else
		{
			
			
			int[] iBgm ={
					R.raw.stage1bgm,
					R.raw.stage2bgm,
					R.raw.stage3bgm,
					R.raw.stage4bgm,
					R.raw.stage5bgm,
					R.raw.stage6bgm,
					R.raw.stage7bgm,
					R.raw.stage7bgm
			};
		
			
			// VS picks the music by stage number. Eight entries cover stages 1 to 8.
			MusicPlayer.getInstance().BgmPlay(iBgm[BackGround.GetInstance().m_iStage-1]);
			
			
			m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,m_iCharacter[BackGround.GetInstance().m_iStage-1]);
			
			// The background depends on the opponent's fighter id. Ids not listed here, such as 3,
			// get stage1.
			switch(m_iCharacter[BackGround.GetInstance().m_iStage-1])
			{
			case 0:
			case 4:
			case 8:
				m_iBackGround = R.drawable.stage5;
				break;
			case 7:
			case 10:
				m_iBackGround = R.drawable.stage3;
				break;
			case 2:
			case 11:
				m_iBackGround = R.drawable.stage2;
				break;
			case 6:
				m_iBackGround = R.drawable.stage7;
				break;
			case 9:
				m_iBackGround = R.drawable.stage8;
				break;
			case 1:
				m_iBackGround = R.drawable.stage4;
				break;
			case 5:
				m_iBackGround = R.drawable.stage6;
				break;
			default:
				m_iBackGround = R.drawable.stage1;
				break;
			}
		}
		
		m_iRound = 1;
		m_iPlayerWin = 0;
		m_iEnemyWin = 0;
		

		m_fPlayerHP = MAX_HP;
		m_fEnemyHP = MAX_HP;
		
		m_iGameView = 0;
		m_iAlpha = 255;


		// In survival the player starts in the middle and the enemy HP is 70 instead of MAX_HP.
		if(m_iGameMode==SURVIVAL_MODE)
		{
			m_pUser.m_fX = 240;
			m_fEnemyHP = 70;
		}
		
		GetInstance().SetGameState("STATE_GAMEWORLD");
		
		m_cGulZoom1 =1;
		m_iGulZoom1 =0;
		m_cGulZoom2 =1;
		m_iGulZoom2 =0;
	
		m_bGamingMenu = false;
		
		
		m_pUser.ClearFlag();
		m_pEnemy.ClearFlag();
		
		m_pUser.m_iDamageCount = 0;
		m_pEnemy.m_iDamageCount = 0;
		
		m_pUser.m_iAniNumber = 0;
		m_pEnemy.m_iAniNumber = 0;
		
		// Practice replaces the opponent with a random fighter and skips the intro by jumping to
		// phase 3.
		if(m_bPractice)
		{
			m_pEnemy.InitUser(User._PLAYERTYPE_ENEMY,GameValue.GetInstance().GetRandom(User._CHARACTER_MAX));
			m_iGameView = 3;
		}
		
	}
	

	void ProcGameWorld()
	{
		
		// The touch box at (219, 64)-(295, 93) leaves the fight and returns to the title.
		if(KeyCommand.GetInstance().mouse_button(219, 64, 295, 93))
		{
			InitTitle();
		}
		
		
		m_pUser.ProcUser();
		
		// In survival m_pEnemy is neither updated nor checked for collisions. Only EnemyManager
		// enemies take part.
		if(m_iGameMode!=SURVIVAL_MODE)
		{
		   m_pEnemy.ProcUser();
		   m_pUser.CheckEnemyCrash();
		   m_pEnemy.CheckUserCrash();
		}
		
		if(m_iGameView==0)
		{
			// Phase 0 fades in 2 alpha per frame. From 255, that takes 128 frames, after which
			// phase 1 starts a 2-second timer.
			m_iAlpha-=2;
			if(m_iAlpha<=0)
		    {
		    	
		    	m_iGameView = 1;
		    	m_dGameProcessTime = System.currentTimeMillis();
		    	m_dGameProcessTimeDelay = 2000;
		    	
		    }
		}
		else if(m_iGameView==1)
		{
			// The round banner grows to 100 percent in 20 frames. After 2 seconds the fight sound
			// plays, the banner starts to shrink, and phase 2 starts another 2-second timer.
			if(m_cGulZoom1==1)
			{
				m_iGulZoom1+=ZOOM_SPEED;
				if(m_iGulZoom1>100)m_iGulZoom1=100;
			}
		    
		    if(System.currentTimeMillis()-m_dGameProcessTime>=m_dGameProcessTimeDelay)
		    {
		    	m_iGameView = 2;
		    	m_dGameProcessTime = System.currentTimeMillis();
		    	m_dGameProcessTimeDelay = 2000;
		    	SoundManager.getInstance().PlaySound("FIGHT");
		    	m_cGulZoom1=2;
		    }
		}
		else if(m_iGameView==2)
		{
			// The round banner shrinks away while the fight banner grows 10 percent per frame.
			// When the timer ends, play starts and the fight banner begins to shrink.
			if(m_cGulZoom1==2)
			{
				m_iGulZoom1-=ZOOM_SPEED;
				if(m_iGulZoom1<0)
				{
					m_iGulZoom1=0;
					
					m_cGulZoom1=0;
				}
				
			}
			if(m_cGulZoom2==1)
			{
				m_iGulZoom2+=ZOOM_SPEED2;
				if(m_iGulZoom2>100)m_iGulZoom2=100;
			}
			
		    if(System.currentTimeMillis()-m_dGameProcessTime>=m_dGameProcessTimeDelay)
		    {
		    	m_iGameView = 3;
		    	m_cGulZoom2=2;
		    }
		}
		else if(m_iGameView==3)
		{
			
			if(m_iGameMode==SURVIVAL_MODE)
		    {
				// When the field is empty, a wave of m_iSurvivalStage enemies spawns, each on a
				// random side at x = -100 or 480, with a type from 1 to 4. The first empty frame
				// at wave 0 spawns none and only raises the count, so the next wave has one enemy.
				if(!EnemyManager.GetInstance().IsEnemy())
				{
					
					for(int ii=0;ii<m_iSurvivalStage;ii++)
					{
						if(GameValue.GetInstance().GetProbabilty(0.5))
						{
							EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(4)+1,-100,250,false,GameValue.GetInstance().GetRandom(30)+30,1);
						}
				        else EnemyManager.GetInstance().AddEnemy(GameValue.GetInstance().GetRandom(4)+1,480,250,false,GameValue.GetInstance().GetRandom(30)+30,1);
					}
			        m_iSurvivalStage++;

				}
				

		    }
			
			if(m_cGulZoom2==2)
			{
				m_iGulZoom2-=ZOOM_SPEED2;
				if(m_iGulZoom2<0)
				{
					m_iGulZoom2=0;
					
					m_cGulZoom2=0;
				}
				
			}
			
			// AI drives the opponent only in a non-practice VS fight. In practice the sparring
			// partner stands idle.
			if(!m_bPractice)
			{
				if(m_iGameMode!=SURVIVAL_MODE)
				{
			      m_pEnemy.AIMove();
			      m_pEnemy.AIProc();
			    
				}
			}
			KeyCommand.GetInstance().InputCommand();
			m_pUser.KeyProc();
		}
		else if(m_iGameView==4)
		{
			// During the KO pause input still works. Once the 3-second delay set by SubPlayerHP or
			// SubEnemyHP ends, the next step depends on the mode.
			KeyCommand.GetInstance().InputCommand();
			m_pUser.KeyProc();
			
		    if(System.currentTimeMillis()-m_dGameProcessTime>=m_dGameProcessTimeDelay)
		    {
		    	if(m_iGameMode==SURVIVAL_MODE)
		    	{
		    		// In survival, one loss ends the run and returns to the title. A win brings in
		    		// the next opponent.
		    		if(m_iEnemyWin>=1)
		    		{
		    			InitTitle();
		    		}
		    		else  ResetEnemy();
		    	}
		    	else
		    	{
		    		// VS restores the normal frame rate after the 25 set at KO, then fades out by
		    		// 3 per frame before deciding.
		    		GameTimer.GetInstance().InitFrame(m_iGameSpeed );
		    		
		    		m_iAlpha+=3;
			    	if(m_iAlpha>=255)
			    	{
			    		// Best of three: two player wins go to the winner screen, two enemy wins
			    		// go to the title, and anything else starts the next round.
			    		if(m_iPlayerWin>=2)
			    		{
			    			InitWinner();
	
			    		}
			    		else if(m_iEnemyWin>=2)
			    		{
			    			InitTitle();
			    		}
			    		else
			    		{
			    			ResetGame2();
			    		}
			    	}

		    	}
		    	
		    }
		}
	}

	/**
	 * Draws the fight: background, HP bars or practice hints, win icons, fighters, on-screen pad,
	 * then the overlay for the current m_iGameView phase.
	 */
	void PutGameWorld()
	{
		Define.GetInstance().canvas.drawColor(Color.DKGRAY);
	    
	    if(m_iGameMode==SURVIVAL_MODE)
	    {
	    	Sprite.GetInstance().PutScreenSize(0,0,m_iBackGround,255);
	    	Sprite.GetInstance().PutScreenSize(0,0,R.drawable.stadium,255);
	    }
	    else
	    {
	    	Sprite.GetInstance().PutScreenSize(0,0,m_iBackGround,255);
	    }
	    
	    // Practice shows the skill commands for the player's fighter instead of HP bars. Fighters
	    // 6 and 9 list four skills.
	    if(m_bPractice)
	    {
	    	switch(m_iSelectCharacter )
	    	{
	    	case 0:
	    	case 1:
	    	case 2:
	    	case 3:
	    	case 4:
	    	case 7:
	    	case 8:
	    	case 10:
	    	case 11:
	    		
       		    PutText(240,150, "SKILL1 : ↓ → A or X",20,true);
       		    PutText(240,180, "SKILL2 : → ↓ A or X",20,true);
       		    PutText(240,210, "SKILL3 : ↓ ← B or Y",20,true);
	    		break;
	    	case 5:
	    		
	    		PutText(240,150, "SKILL1 : ↓ → A or X",20,true);
   		        PutText(240,180, "SKILL2 : ↓ → B or Y",20,true);
   		        PutText(240,210, "SKILL3 : ↓ ← B or Y",20,true);
   		        
   		        
	    		break;
	    		
	    	case 6:
	    	case 9:
	    		
	    		PutText(240,150, "SKILL1 : ↓ → A or X",20,true);
       		    PutText(240,180, "SKILL2 : → ↓ A or X",20,true);
       		 	PutText(240,210, "SKILL3 : → ↓ B or Y",20,true);
       		    PutText(240,240, "SKILL4 : ↓ ← B or Y",20,true);
	    		break;
	    		
	    	}
	    }
	    
	    if(!m_bPractice)
	    {
	    	int iy=60;
	    	Sprite.GetInstance().PutSprite(240,iy,R.drawable.kobar,255,false,true,false,true);
	    	int iHpPercent =0;
	    	int iBarLength =0;
	    	// The HP percent uses integer maths. For example, 250 HP gives (250*100)/400 = 62, so
	    	// the bar is drawn at 62 percent of the sprite width.
	    	iHpPercent =((int)m_fPlayerHP*100)/MAX_HP;
	    	iBarLength = (Sprite.GetInstance().GetSpriteWidth(R.drawable.bar1)*iHpPercent)/100;
	    	Sprite.GetInstance().PutSpriteReverse(201,54,R.drawable.bar1,iBarLength);
	    	
	    	if(m_iGameMode==SURVIVAL_MODE)
	    	{
	    		if(BackGround.GetInstance().m_bFaceView)
	    		{

	    			// Survival shows the enemy bar only when BackGround's face view is on, and
	    			// takes its HP and maximum from BackGround.
	    			iHpPercent =(BackGround.GetInstance().m_iEnemyHP*100)/BackGround.GetInstance().m_iEnemyHPMAX;
	    			iBarLength = (Sprite.GetInstance().GetSpriteWidth(R.drawable.hpbar)*iHpPercent)/100;
	    			Sprite.GetInstance().PutSpriteLength(278,84,R.drawable.bar2,iBarLength);
	    		    
	    		}
	    	}
	    	else
	    	{
		    	iHpPercent =((int)m_fEnemyHP*100)/MAX_HP;
		    	iBarLength = (Sprite.GetInstance().GetSpriteWidth(R.drawable.bar2)*iHpPercent)/100;
		    	Sprite.GetInstance().PutSpriteLength(278,54,R.drawable.bar2,iBarLength);
	    	}
	    	
		    PutText(26,67,"PLAYER",20,false);
		    PutText(405,67,"ENEMY",20,false);
	    }

	    
	    
	    if(m_iGameMode==SURVIVAL_MODE)PutText(240,135,"KILL "+m_iKillCount, 16,true);
	    else
	    {
	    	// Player win icons step left from x = 190 and enemy icons step right from x = 290, 23
	    	// px each.
	    	int iwinx = 190;
	    	if(m_iPlayerWin>=1)
		    {
		    	for(int ii=0;ii<m_iPlayerWin;ii++)
		    	{
		    		Sprite.GetInstance().PutSprite(iwinx,81,R.drawable.winicon1,255,false,true,false,false);
		    		iwinx-=23;
		    	}
		    }
		    iwinx = 290;
		    if(m_iEnemyWin>=1)
		    {
		    	for(int ii=0;ii<m_iEnemyWin;ii++)
		    	{
		    		Sprite.GetInstance().PutSprite(iwinx,81,R.drawable.winicon2,255,false,true,false,false);
		    		iwinx+=23;
		    	}
		    }
	    }
	    
	    if(m_iGameMode==SURVIVAL_MODE)
	    {
	    	
	    	DrawCombo();
	    	EnemyManager.GetInstance().DrawEnemy();
	    }
	    
	    if(m_iGameMode!=SURVIVAL_MODE)
	    {
	      m_pEnemy.PutUser();
	    }
	    m_pUser.PutUser();
        
	    Player.getInstance().PutKey();
	    
	    switch(m_iGameView)
	    {
	    case 0:
	    	   Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,m_iAlpha);
	    	   break;
	    case 1:
	    	    if(m_iGameMode==SURVIVAL_MODE)return;
	    	    // Frames 0 to 2 of m_pInterface are the round numbers, so m_iRound 1 to 3 maps to
	    	    // index m_iRound-1. The zoom percent becomes a 0-1 scale.
	    	    if(m_iRound>=1 && m_iRound<=3)m_pInterface.doDrawZoom(240,160,true,false,true,m_iRound-1,false
	    	    		,m_iGulZoom1*0.01f);
	    	    break;
	    case 2:
	    	
	    	    if(m_iGameMode!=SURVIVAL_MODE)
	    	    {
			    	if(m_iRound>=1 && m_iRound<=3)
				    {
			    		if(m_cGulZoom1==2)m_pInterface.doDrawZoom(240,160,true,false,true,m_iRound-1,false
			    	    		,m_iGulZoom1*0.01f);
				    
				    }
	    	    }
	    		
	    	    // Frame 3 is the fight banner, shown growing through phase 2 and shrinking in
	    	    // phase 3.
	    	    m_pInterface.doDrawZoom(240,160,true,false,true,3,false,m_iGulZoom2*0.01f);	    
	    	    break;
	    case 3:
	       	   if(m_cGulZoom2==2)m_pInterface.doDrawZoom(240,160,true,false,true,3,false,m_iGulZoom2*0.01f);
	           break;
	    case 4:
	    	   // Frame 4, the KO image, stays fixed while the black layer's alpha rises from 0 in
	    	   // ProcGameWorld.
	    	   m_pInterface.DrawSprIndex(240, 160, true, false, true, 4, false,255);
	    	   Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,m_iAlpha);
	    	   break;
	    }
	}
	
	
	/**
	 * Ignored in practice and once a KO phase has begun, so a second hit cannot count twice. At 0
	 * HP it clamps, starts phase 4, slows VS to 25 frames, knocks the player down, counts an enemy
	 * win and starts the 3-second delay with the fade at alpha 0.
	 */
	void SubPlayerHP(float fHP)
	{
		if(m_bPractice)return;
		if(m_iGameView==4)return;
		m_fPlayerHP-=(fHP);
		if(m_fPlayerHP<=0)
		{
			m_fPlayerHP=0;
			m_iGameView=4;
			
			if(m_iGameMode!=SURVIVAL_MODE)GameTimer.GetInstance().InitFrame(25);
			
			m_pUser.SetDamage(User._DAMAGE_TYPE_1,m_pUser.GetDir(),0);
			
			SoundManager.getInstance().PlaySound("YOULOSE");
			
			m_iEnemyWin++;
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 3000;
			m_iAlpha=0;
		}
	}
	/**
	 * The same KO handling for the opponent. Survival counts a kill and keeps the frame rate,
	 * while VS slows to 25 and counts a player win.
	 */
	void SubEnemyHP(float fHP)
	{
		if(m_bPractice)return;
		if(m_iGameView==4)return;
		m_fEnemyHP-=(fHP);
		if(m_fEnemyHP<=0)
		{
			if(m_iGameMode==SURVIVAL_MODE)
			{
				m_iKillCount++;
			}
			else
			{
			    GameTimer.GetInstance().InitFrame(25);
			    m_iPlayerWin++;
			}
			
			m_iGameView=4;
			m_fEnemyHP=0;
			
			
			m_pEnemy.SetDamage(User._DAMAGE_TYPE_1,m_pEnemy.GetDir(),0);
			
		
			SoundManager.getInstance().PlaySound("YOUWIN");
		
			
			m_dGameProcessTime = System.currentTimeMillis();
			m_dGameProcessTimeDelay = 3000;
			m_iAlpha=0;
		}
		
	
	}
	
	
	/**
	 * The winner face starts at x = 480 and slides in. After 5 seconds the screen fades to black
	 * and the next opponent starts.
	 */
	void InitWinner()
	{
		m_iWinnerX = 480;
		
		m_dGameProcessTime = System.currentTimeMillis();
		m_dGameProcessTimeDelay = 5000;
		m_iAlpha = 0;
		
		GameValue.GetInstance().SetMouseButtonUp(0, false);
		GameValue.GetInstance().SetMouseButtonUp(1, false);
		
		GetInstance().SetGameState("STATE_WINNER");
	}
	
	
	void ProcWinner()
	{
		
		int[] iFaceSpr = 
		  {
			    R.drawable.winner_0,
			    R.drawable.winner_1,
			    R.drawable.winner_2,
			    R.drawable.winner_3,
			    R.drawable.winner_4,
			    R.drawable.winner_5,
			    R.drawable.winner_6,
			    R.drawable.winner_7,
			    R.drawable.winner_8,
			    R.drawable.winner_9,
			    R.drawable.winner_10,
			    R.drawable.winner_11,
		   };
		
		
		// Moves 4 px per frame, so 480 reaches exactly 240 after 60 frames and then stops.
		if(m_iWinnerX>240)
		{
			m_iWinnerX-=4;
		}
		if(System.currentTimeMillis() - m_dGameProcessTime >= m_dGameProcessTimeDelay)
		{
			// The fade takes 86 frames at 3 per frame. At full black NextStart runs, which moves
			// to the next stage or the ending.
			m_iAlpha+=3;
			if(m_iAlpha>255) 
			{
				m_iAlpha=255;
				NextStart();
			}
		}
	}
	
	void PutWinner()
	{
		
		int[] iFaceSpr = 
		  {
			    R.drawable.winner_0,
			    R.drawable.winner_1,
			    R.drawable.winner_2,
			    R.drawable.winner_3,
			    R.drawable.winner_4,
			    R.drawable.winner_5,
			    R.drawable.winner_6,
			    R.drawable.winner_7,
			    R.drawable.winner_8,
			    R.drawable.winner_9,
			    R.drawable.winner_10,
			    R.drawable.winner_11,
		   };
		
		
		Sprite.GetInstance().PutSprite(240,160,R.drawable.winner,255,false,true,false,true);
		// The player's fighter face is drawn over the winner artwork at the sliding x position.
		Sprite.GetInstance().PutSprite(m_iWinnerX,160,iFaceSpr[m_iSelectCharacter],255,false,true,false,true);
		
		if(System.currentTimeMillis() - m_dGameProcessTime >= m_dGameProcessTimeDelay)
		{
			Sprite.GetInstance().PutScreenSize2(0,0,R.drawable.black,m_iAlpha);
		}
	}
	
	
	
	
	
	
	// 옵션 메뉴에서 정한 값들. commit은 바로 써서, 저장 뒤 System.exit로 끝나도 남는다.
	void SaveOption()
	{
		// Stores the five option values under fixed keys, which must match the ones LoadOption
		// reads.
		GameView.mContext.getSharedPreferences("option", Context.MODE_PRIVATE).edit()
			.putInt("difficult", m_iDifficult)
			.putInt("speed", m_iGameSpeed)
			.putInt("bgm", MusicPlayer.getInstance().g_iBGM)
			.putInt("sound", SoundManager.getInstance().g_iSOUNDFLAG)
			.putInt("pad", m_iPadType)
			.commit();
	}
	void LoadOption()
	{
		// A missing key falls back to normal difficulty, speed 50, BGM on, sound on and pad type
		// 0. Stored values are used as read, without checks.
		SharedPreferences pref = GameView.mContext.getSharedPreferences("option", Context.MODE_PRIVATE);
		m_iDifficult = pref.getInt("difficult", _DIFFICULT_NORMAL);
		m_iGameSpeed = pref.getInt("speed", 50);
		MusicPlayer.getInstance().g_iBGM = pref.getInt("bgm", 1);
		SoundManager.getInstance().g_iSOUNDFLAG = pref.getInt("sound", 1);
		m_iPadType = pref.getInt("pad", 0);
	}
	
	
	/**
	 * Both wrappers only handle options. No progress such as score or stage is saved.
	 */
	void SaveGame(){ SaveOption(); }
	
	void LoadGame(){ LoadOption(); }
	
	




}
