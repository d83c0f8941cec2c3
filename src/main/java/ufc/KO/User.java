/*
 * Runs one fighter, keyboard or computer side, from loading its character data through per-tick
 * movement, attacks, projectiles, hit tests, damage and drawing. State lives in boolean flags
 * (move, jump, attack, dash, back dash, crouch, damage, guard) that KeyProc, AIProc and the button
 * handlers set and that the Proc steps clear through ClearFlag when an animation ends or the
 * fighter lands. ProcUser advances one tick in a fixed order and PutUser draws; both wait until
 * Rsc holds both fighters' images, which InitUser loads by player type. The fighters meet through
 * the GameMain singleton, and a hit calls the opponent's SetDamage and SetHitTime directly.
 */
package ufc.KO;

public class User {

	
    /**
     * Animation rows handed to AniMgr for playback and to col as the row of the hit-box tables, so
     * each value selects a row in the character's loaded ani and col data. _ANI_SKILL4 is 25,
     * after _ANI_BACKDASH, even though it is declared among the skill rows.
     */
    public static final int   _ANI_STAND = 0;
	public static final int   _ANI_WALK  = 1;
	public static final int   _ANI_SITDOWN = 2;
    public static final int   _ANI_JUMP = 3;
    public static final int   _ANI_PUNCH = 4;
    public static final int   _ANI_KICK = 5;
    public static final int   _ANI_JUMPPUNCH = 6;
    public static final int   _ANI_JUMPKICK = 7;
    public static final int   _ANI_SITDOWN_PUNCH = 8;
    public static final int   _ANI_SITDOWN_KICK = 9;
    public static final int   _ANI_PUNCH2 = 10;
    public static final int   _ANI_KICK2 = 11;
    public static final int   _ANI_DASH_PUNCH = 12;
    public static final int   _ANI_DASH = 13;
    public static final int   _ANI_DASH_KICK = 14;
    public static final int   _ANI_SKILL1 = 15;
    public static final int   _ANI_SKILL2 = 16;
    public static final int   _ANI_SKILL3 = 17;
    public static final int   _ANI_SKILL4 = 25;
    public static final int   _ANI_DAMAGE = 18;
	public static final int   _ANI_DAMAGE2 = 19;
	public static final int   _ANI_DAMAGE3 = 20;
	public static final int   _ANI_NOOPKI = 21;
	public static final int   _ANI_STANDUP = 22;
	public static final int   _ANI_GUARD = 23;
	public static final int   _ANI_BACKDASH = 24;
	
	/**
	 * Attack codes kept in m_cAttackType. SetPower gives each _1/_2 pair the same damage, while
	 * SetAttack and ProcAttack separate them: _ATTACK_SKILL2_1 launches the _CHARACTER_RYU body
	 * with m_fJump 5 and _ATTACK_SKILL2_2 with 7, and _ATTACK_SKILL1_1 fires that character's
	 * projectile at 3 px per tick against 5 for _ATTACK_SKILL1_2.
	 */
	public static final int _ATTACK_PUNCH        = 0;
	public static final int _ATTACK_KICK         = 1;
	public static final int _ATTACK_PUNCH2       = 2;
	public static final int _ATTACK_KICK2        = 3;
	public static final int _ATTACK_SITDOWN_PUNCH = 4;
	public static final int _ATTACK_SITDOWN_KICK = 5;
	public static final int _ATTACK_DASH_PUNCH   = 6;
	public static final int _ATTACK_DASH_KICK    = 7;
	public static final int _ATTACK_SKILL1_1     = 8;
	public static final int _ATTACK_SKILL1_2     = 9;
	public static final int _ATTACK_SKILL2_1     = 10;
	public static final int _ATTACK_SKILL2_2     = 11;
	public static final int _ATTACK_SKILL3_1     = 12;
	public static final int _ATTACK_SKILL3_2     = 13;
	public static final int _ATTACK_SKILL4_1     = 14;
	public static final int _ATTACK_SKILL4_2     = 15;
	


	/**
	 * Movement codes for the computer-controlled side, stored in m_iAIMove by AIProc and
	 * ProcDamage and acted on by AIMove each tick while m_bMoveFlag stays set.
	 */
	public static final int _MOVE_STAND = 0;
	public static final int _MOVE_LEFTWALK = 1;
	public static final int _MOVE_RIGHTWALK = 2;
	public static final int _MOVE_LEFTDASH = 3;
	public static final int _MOVE_RIGHTDASH = 4;
	public static final int _MOVE_JUMP = 5;
	public static final int _MOVE_BACKDASH = 6;
	public static final int _MOVE_GUARD = 7;
	
	
	/**
	 * Direction codes stored in m_cSaveBan. This class stores only _LT_KEY, _RT_KEY and _NONE_KEY
	 * there, and reads the value back through GetSaveBan to aim the arcade-mode jumps.
	 */
	public static final int   _DN_KEY = 3;
	public static final int   _LT_KEY = 2;
	public static final int   _RT_KEY = 4;
	public static final int   _UP_KEY = 1;
	public static final int   _NONE_KEY = 0;

	
	/**
	 * Ground y in the default mode; GetBadak adds 33 in arcade mode. m_fY is the bottom of the
	 * body boxes, so y grows downward and a fighter is airborne while m_fY < GetBadak().
	 */
	public static final int   BADAK_Y  = 217;
	
	/**
	 * Character indices. They index the five resource tables in InitUser and select the
	 * per-character cases of the speed, power, sound and skill switches, so the tables must list
	 * characters in this order; _CHARACTER_MAX is the count, one past the last index.
	 */
	public static final int   _CHARACTER_RYU = 0;
	public static final int   _CHARACTER_KEN = 1;
	public static final int   _CHARACTER_CHUNLI = 2;
	public static final int   _CHARACTER_SAKURA = 3;
	public static final int   _CHARACTER_MORRIGAN = 4;
	public static final int   _CHARACTER_LEILEI = 5;
	public static final int   _CHARACTER_FELICIA = 6;
	public static final int   _CHARACTER_TABASA = 7;
	public static final int   _CHARACTER_ZANGIEF = 8;
	public static final int   _CHARACTER_IBUKI = 9;
	public static final int   _CHARACTER_GOUKI = 10;
	public static final int   _CHARACTER_DAN = 11;
	public static final int   _CHARACTER_MAX = 12;
		
	/**
	 * Facing values, also used as a projectile's flight direction in SetJang and PutJang. Tests
	 * such as those in ProcDashSpeed and the hit checks compare against _Dir_Right and treat any
	 * other value as left.
	 */
	public static final int   _Dir_Right = 1;
	public static final int   _Dir_Left = 2;

	/**
	 * Stages of being hit. ProcDamage walks them in order: a type 1 launch lands into type 2, type
	 * 2 lands into type 3 (lying down), type 3 becomes type 4 (getting up) when its animation ends
	 * and the rules allow, and type 4 ends in ClearFlag. Only types 0 and 1 take HP in SetDamage;
	 * the crash checks refuse new hits while the target is at type 2 or above.
	 */
	public static final int   _DAMAGE_TYPE_0 = 0;
	public static final int   _DAMAGE_TYPE_1 = 1;
	public static final int   _DAMAGE_TYPE_2 = 2;
	public static final int   _DAMAGE_TYPE_3 = 3;
	public static final int   _DAMAGE_TYPE_4 = 4;
	
	/**
	 * Selects which Rsc image slot and sprite manager a fighter uses; CheckEnemy and
	 * CheckEnemyJang return at once for _PLAYERTYPE_ENEMY.
	 */
	public static final int   _PLAYERTYPE_USER = 0;
	public static final int   _PLAYERTYPE_ENEMY = 1;
	
	/**
	 * Values returned by col.GetATT for the current frame; zero or less means the frame has no
	 * active attack box. In the crash checks type 1 staggers a target standing idle (type-0
	 * damage) and launches any other, while type 2 launches in every case and adds one to the
	 * target's m_iDamageCount.
	 */
	public static final int   _ATTACK_TYPE_1 = 1;
	public static final int   _ATTACK_TYPE_2 = 2;
	
	/**
	 * Jump directions kept in m_cJumpBan. ProcJump adds a sideways step each airborne tick for the
	 * two diagonals, GetWalkSpeed normally and GetDashSpeed when the jump began from a dash;
	 * _JUMP_DIR_UP adds none.
	 */
	public static final int _JUMP_DIR_UP = 0;
	public static final int _JUMP_DIR_RIGHTUP = 1;
	public static final int _JUMP_DIR_LEFTUP = 2;

	

	
	/**
	 * Horizontal impulse spent each tick by ProcDashSpeed along the facing and reduced by
	 * m_fDashGravity until it reaches 0. With SetDashSpeed(5, 0.5f) the fighter moves 5, 4.5, ...
	 * 0.5 px on successive ticks, 27.5 px in all over ten ticks, then stops.
	 */
	float m_fDashSpeed;
	/**
	 * Counts type-2 attack hits taken; the opponent's crash checks stop landing hits once it
	 * passes 10, and it returns to 0 when the fighter goes down (type 3) or gets up (type 4).
	 */
	int   m_iDamageCount = 0;
	float m_fDashGravity;
	
	/**
	 * Action flags. m_bMoveFlag marks the fighter as busy: KeyProc and AIProc return at once while
	 * it is set, and AIMove acts only while it is set. Dash, back dash, crouch, jump, attack,
	 * damage and guard each set it alongside their own flag; a keyboard walk does not, so walking
	 * is re-read from the keys every tick.
	 */
	boolean m_bJumpFlag;
	boolean m_bMoveFlag;
    boolean m_bAttackFlag;
    /**
     * Current facing. It mirrors the sprite in PutUser and the attack box in the hit checks, and
     * sets the sign of forward steps, including a dash impulse, which follows a turn made
     * mid-slide.
     */
    int     m_cDir; 
    /**
     * Last attack started by SetAttack. ClearFlag leaves it in place, so ProcDashSpeed keeps
     * testing the finished attack's type on later ticks.
     */
    int     m_cAttackType;
    /**
     * Crouch flag, set by the down key in VS and survival; while set, ProcSitDown reads the
     * buttons and the button handlers choose the crouching attacks.
     */
    boolean m_bDownFlag;
    
	/**
	 * _PlayerAni plays the body and _PlayerJangAni the projectile. InitUser loads only one of the
	 * two SprMgr instances, chosen by player type, and PutUser and PutJang draw with that same
	 * one.
	 */
	AniMgr _PlayerAni = new AniMgr();
	AniMgr _PlayerJangAni = new AniMgr();
	SprMgr _PlayerSpr = new SprMgr();
	SprMgr _EnemySpr = new SprMgr();
	/**
	 * Per-animation, per-frame attack-box offsets and attack types read by the three hit checks;
	 * SetAttack calls Restore on it and the crash checks call SetATTClear on a frame once it
	 * connects.
	 */
	col   _PlayerCol = new col();
    /**
     * Horizontal centre in screen pixels, starting at 120; the body, attack and hurt boxes are all
     * built as offsets from it and from m_fY.
     */
    float   m_fX = 120;
	float   m_fY = BADAK_Y;
	/**
	 * Signed size of the last AddX step; GetSpeed reports it without the sign.
	 */
	float   m_fSpeed;
	/**
	 * m_fJump is the vertical step and m_fGravity its per-tick decrease: each airborne tick
	 * subtracts m_fJump from m_fY, which moves up because y grows downward, then subtracts
	 * m_fGravity from m_fJump. The same pair drives plain jumps in ProcJump, rising skills in
	 * ProcAttack and knockbacks in ProcDamage.
	 */
	float   m_fGravity;
	float   m_fJump;
	/**
	 * Current body animation row; _PlayerAni plays it and the hit checks read the col boxes of the
	 * same row.
	 */
	int     m_iAniNumber = _ANI_STAND;
	/**
	 * Last walk or dash direction and the millisecond time SetSaveBan stored it.
	 */
	int     m_cSaveBan;
	long    m_dSaveBanTime;

	/**
	 * m_bDashFlag is a forward run that ProcDash moves each tick; m_bBackDashFlag a backward hop
	 * that ProcBackDash moves until its animation ends. Both make a type-1 hit on this fighter
	 * launch it instead of staggering it.
	 */
	boolean         m_bDashFlag;
	boolean         m_bBackDashFlag;
	/**
	 * Melee damage loaded by SetPower at each SetAttack. The opponent's SetDamage reads it when
	 * called with power 0, and CheckEnemy passes it, truncated to int, to EnemyManager.
	 */
	float           m_fPower;
	/**
	 * m_bDamageFlag marks a damage stage in progress. m_bGuardFlag makes ProcUser skip everything
	 * after ProcGuard and ProcJang, and makes the opponent's hit checks play the guarded response
	 * instead of damage.
	 */
	boolean         m_bDamageFlag;
	boolean         m_bGuardFlag;
	/**
	 * Invincibility ticks after getting up, 50 when set; ProcUser counts it down, PutUser blinks
	 * while it is positive, and CheckEnemyCrash will not hit an enemy whose count is above 0.
	 */
	int             m_iLifeTime;
	/**
	 * Blink phase, cycled 1, 2, 3, 4, 0 by ProcUser while invincible.
	 */
	int             m_cFlashTime;
	
	/**
	 * Projectile state: m_bJangLife is true while one is in flight, m_fJangX and m_fJangY its
	 * centre, m_fJangPlusX and m_fJangPlusY its per-tick step, m_iJangLifeTime the ticks left and
	 * m_cJangBan the direction it was fired in. A fighter holds at most one; SetJang overwrites
	 * any that is alive.
	 */
	boolean         m_bJangLife;
	float           m_fJangX;
	float           m_fJangY;
	float           m_fJangPlusX;
	float           m_fJangPlusY;
	int             m_iJangLifeTime;
	int             m_cJangBan;
	float           m_fJangGravity;
	/**
	 * Current stage of the damage chain, _DAMAGE_TYPE_0 when not hit. The opponent's crash checks
	 * read it to refuse hits during a knockdown and to launch, rather than stagger, a target
	 * already launched.
	 */
	int             m_cDamageType;
	int             m_iJangAniNumber;
	/**
	 * Projectile damage, set by SetPower for projectile skills and handed to the target's
	 * SetDamage, where any non-zero value replaces the melee m_fPower.
	 */
	float           m_fJangPower;
	
	/**
	 * Hit-stop state set by SetHitTime: while m_bHitTimeFlag is set ProcUser only polls the clock,
	 * freezing the fighter for m_dHitTimeDelay ms counted from m_dHitTime.
	 */
	boolean         m_bHitTimeFlag;
	long            m_dHitTime;
	long            m_dHitTimeDelay;
	int             m_cPlayerType;
	
	/**
	 * Marks the fighter as airborne during rising or sliding skills; set by SetAttack and AIProc
	 * and dropped by ClearFlag. A type-1 hit on a fighter with this flag launches it rather than
	 * staggering it.
	 */
	boolean         m_bSkyFlag;
	/**
	 * Selects the per-character cases of the switches below; InitUser sets it before loading the
	 * animation data.
	 */
	int             m_cCharacterType;
	
	/**
	 * Button state from the previous read, so each button fires its skill only on the tick it goes
	 * down; KeyProc and ProcSitDown share these four flags.
	 */
	boolean AKey;
	boolean CKey;
	boolean BKey;
	boolean DKey;

	/**
	 * Computer-side state: m_iAICount is the remaining length of the current move, m_iAIMove the
	 * move, m_iAIRandom the action number AIProc picked, and m_iDistance the horizontal gap to the
	 * user in whole pixels.
	 */
	int   m_iAICount;
	int   m_iAIMove;
	int   m_iAIRandom;
	int   m_iDistance;
	

	
	/**
	 * Starts the fighter neutral at x 120 on the default ground, facing right, with no
	 * invincibility. No character data is loaded until InitUser.
	 */
	User()
	{
		ClearFlag();
		m_cSaveBan = _NONE_KEY;
		SetDir(_Dir_Right);
		m_iLifeTime = 0;
	}

	// Ground line; arcade mode uses a lower floor
	int GetBadak()
	{
		// In arcade mode the ground sits at 250 instead of 217; GameMain is read on each call, so
		// the floor follows a mode change at once.
		if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
			return BADAK_Y + 33;
		return BADAK_Y;
	}

	void SetPlayerType(int cType)
	{
		m_cPlayerType = cType;
	}

	int GetPlayerType()
	{
		return m_cPlayerType;
	}

	int GetDir()
	{
		return m_cDir;
	}

	void SetDir(int iDir)
	{
		m_cDir = iDir;
	}

	/**
	 * Loads one character for one side. cCharacterType indexes all five tables, so a value outside
	 * 0 to _CHARACTER_MAX - 1 throws ArrayIndexOutOfBoundsException at the first lookup, before
	 * any field changes.
	 */
	void InitUser(int cPlayerType , int cCharacterType)
	{
		int ispr[] =
		{
			R.raw.ryu_spr,
			R.raw.ken_spr,
			R.raw.chunli_spr,
			R.raw.sakura_spr,
			R.raw.morrigan_spr,
			R.raw.leilei_spr,
			R.raw.felicia_spr,
			R.raw.tabasa_spr,
			R.raw.zangief_spr,
			R.raw.ibuki_spr,
			R.raw.akuma_spr,
			R.raw.dan_spr
		};

		int iani[] =
		{ 
			R.raw.ryu_ani,
			R.raw.ken_ani,
			R.raw.chunli_ani,
			R.raw.sakura_ani,
			R.raw.morrigan_ani,
			R.raw.leilei_ani,
			R.raw.felicia_ani,
			R.raw.tabasa_ani,
			R.raw.zangief_ani,
			R.raw.ibuki_ani,
			R.raw.akuma_ani,
			R.raw.dan_ani
		};

		// -1 marks the characters with no projectile animation, _CHARACTER_FELICIA,
		// _CHARACTER_TABASA and _CHARACTER_ZANGIEF, whose skill one is a melee hit in ProcAttack;
		// their _PlayerJangAni stays unloaded.
		int ijangani[] =
		{
			R.raw.ryujang_ani,
			R.raw.kenjang_ani,
			R.raw.chunlijang_ani,
			R.raw.sakurajang_ani,
			R.raw.morriganjang_ani,
			R.raw.leileijang_ani,
			-1,
			-1,
			-1,
			R.raw.ibukijang_ani,
			R.raw.akumajang_ani,
			R.raw.danjang_ani			
		};

		int icol[] =
		{
			R.raw.ryu_col,
			R.raw.ken_col,
			R.raw.chunli_col,
			R.raw.sakura_col,
			R.raw.morrigan_col,
			R.raw.leilei_col,
			R.raw.felicia_col,
			R.raw.tabasa_col,
			R.raw.zangief_col,
			R.raw.ibuki_col,
			R.raw.akuma_col,
			R.raw.dan_col
		};

		int szSpr[] = 
		{
			R.drawable.ryu,
			R.drawable.ken,
			R.drawable.chunli,
			R.drawable.sakura,
			R.drawable.morrigan,
			R.drawable.leilei,
			R.drawable.felicia,
			R.drawable.tabasa,
			R.drawable.zangief,
			R.drawable.ibuki,
			R.drawable.akuma,
			R.drawable.dan
		};
		
		// The keyboard side's image goes to Rsc's player-1 slot and any other type to player-2;
		// PutUser and PutJang later draw from the slot that matches GetPlayerType.
		if ( cPlayerType == _PLAYERTYPE_USER )
			Rsc.GetInstance().LoadPlayer1(szSpr[cCharacterType]);
		else
			Rsc.GetInstance().LoadPlayer2(szSpr[cCharacterType]);
		
		m_cCharacterType = cCharacterType;
		_PlayerAni.AniLoad(iani[cCharacterType]);
		if ( ijangani[cCharacterType] > -1 )
			_PlayerJangAni.AniLoad(ijangani[cCharacterType]);
		_PlayerCol.ColLoad(icol[cCharacterType]);
		
		// Sprite data goes into the manager that PutUser pairs with the same slot; the other
		// SprMgr stays empty for this fighter.
		if ( cPlayerType == _PLAYERTYPE_USER )
			_PlayerSpr.Load(ispr[cCharacterType]);
		else
			_EnemySpr.Load(ispr[cCharacterType]);
		
		SetPlayerType(cPlayerType);
	}

	/**
	 * Returns the fighter to neutral: clears each action flag, the damage stage, the sky flag, the
	 * dash impulse and the saved direction. It leaves m_iAniNumber, m_fJump, m_fGravity,
	 * m_cAttackType, the projectile, invincibility, hit stop and m_iDamageCount as they are, so a
	 * new animation has to be set separately, as KeyProc does with _ANI_STAND on its next pass.
	 */
	void ClearFlag()
	{
	   m_bJumpFlag = false;
	   m_bMoveFlag = false;
	   m_bAttackFlag = false;
	   m_bDownFlag = false;
	   m_bDashFlag = false;
	   m_bBackDashFlag = false;
	   m_bDamageFlag = false;
	   m_bGuardFlag = false;
	   m_cDamageType = _DAMAGE_TYPE_0;
	   m_bSkyFlag = false;
	   m_fDashSpeed = 0;
	   SetSaveBan(_NONE_KEY);
	}

	void SetSpeed(float fSpeed)
	{
		m_fSpeed = fSpeed;
	}

	/**
	 * Returns the size of the last AddX step without its sign; a fighter that last moved 2 px left
	 * reports 2.
	 */
	float GetSpeed()
	{
		return Math.abs(m_fSpeed);
	}

	/**
	 * Horizontal moves go through here so m_fSpeed holds the latest step; the screen clamp in
	 * ProcUser writes m_fX directly and leaves m_fSpeed alone.
	 */
	void AddX(float fAddX)
	{
		m_fX += fAddX;
		SetSpeed(fAddX);
	}

	void AddY(float fAddY)
	{
		m_fY += fAddY;
	}

	/**
	 * Starts a projectile. addx is the forward speed and cBan _Dir_Left negates it, so callers
	 * pass a positive value; addy is not mirrored and gains fGravity each tick. For
	 * _CHARACTER_LEILEI's skill one (addx 5, addy -5, gravity 0.5) the shot climbs 5, 4.5, ... px
	 * per tick, peaking 27.5 px above its start after ten ticks, then falls.
	 */
	void SetJang(float x,float y,float addx,float addy,int iJangTime,int cBan,int iAniNumber,float fGravity)
	{
		m_fJangX = x;
		m_fJangY = y;
		m_fJangPlusX = addx;
		if ( cBan == _Dir_Left )
			m_fJangPlusX = -addx;
		m_fJangPlusY = addy;
		m_fJangGravity = fGravity;
		m_iJangLifeTime = iJangTime;
		m_cJangBan = cBan;
		m_bJangLife = true;
		m_iJangAniNumber = iAniNumber;
	}

	/**
	 * Advances a live projectile one tick: position first, then the vertical step gains gravity,
	 * then one tick of life is spent. It dies once life goes below zero, it drops below the
	 * ground, or x leaves 0 to 480. A life of 230 allows 231 moves, but a 3 px shot fired
	 * rightward from x 120 reaches 483 after 121 ticks and dies there.
	 */
	void ProcJang()
	{
		if ( m_bJangLife )
		{
			m_fJangX += m_fJangPlusX;
			m_fJangY += m_fJangPlusY;
			m_fJangPlusY += m_fJangGravity;
			m_iJangLifeTime--;

			if ( m_iJangLifeTime < 0 || m_fJangY > GetBadak() || m_fJangX < 0 || m_fJangX > 480)
			{
				m_bJangLife = false;
			}

			// The projectile animation still advances on the tick the shot dies.
			_PlayerJangAni._Ani(m_iJangAniNumber);
		}

	}

	/**
	 * Draws a live projectile from the fighter's own sprite data and image slot, mirrored by
	 * m_cJangBan, so a shot keeps the direction it was fired in when the fighter turns.
	 */
	void PutJang()
	{
		if ( Rsc.GetInstance()._Player1 == null || Rsc.GetInstance()._Player2 == null )
			return;
		
		if ( m_bJangLife )
		{
			if ( GetPlayerType() == _PLAYERTYPE_USER )
				_PlayerJangAni._Put(m_fJangX,m_fJangY,m_cJangBan,_PlayerSpr,Rsc.GetInstance()._Player1);
			else
				_PlayerJangAni._Put(m_fJangX,m_fJangY,m_cJangBan,_EnemySpr,Rsc.GetInstance()._Player2);
		}
	}

	/**
	 * Starts a freeze of dTime ms from now. The crash checks use 200 ms for a clean melee hit, 100
	 * ms for a guarded one and 50 ms for projectile hits, freezing one or both fighters.
	 */
	void SetHitTime(long dTime)
	{
		m_bHitTimeFlag = true;
		m_dHitTimeDelay = dTime;
		m_dHitTime = System.currentTimeMillis();
	}

	/**
	 * Uses the wall clock, so the freeze lasts the same time whatever the frame rate; it ends on
	 * the first call at or after m_dHitTime + m_dHitTimeDelay.
	 */
	void ProcHitTime()
	{
		long dNowTime = System.currentTimeMillis();

		if ( dNowTime - m_dHitTime >= m_dHitTimeDelay )
		{
			m_bHitTimeFlag = false;
		}
	}

	/**
	 * Advances the fighter one tick: hit stop, screen clamp and animation step, then guard and
	 * projectile, then, unless guarding, jump, save-direction expiry, attack, dash impulse,
	 * crouch, dash, back dash and damage, followed by automatic facing and the invincibility
	 * countdown.
	 */
	void ProcUser()
	{
		if ( Rsc.GetInstance()._Player1 == null || Rsc.GetInstance()._Player2 == null )
			return;
		
		// Hit stop: freeze until the delay has passed
		if ( m_bHitTimeFlag )
		{
			ProcHitTime();
			return;
		}

		// VS and survival keep the centre at least 30 px from each screen edge; arcade mode is not
		// clamped here.
		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
		{
			if ( m_fX < 30 )
				m_fX = 30;
			if ( (int)m_fX > Define.GetInstance().GetScreenX() - 30 )
				m_fX = Define.GetInstance().GetScreenX() - 30;
		}
		
				
		// The animation is stepped here only when no attack or back dash runs; those paths call
		// _end_motion on it instead.
		if ( !m_bAttackFlag && !m_bBackDashFlag )
		{
		    _PlayerAni._Ani(m_iAniNumber);
		}
		

		// ProcGuard runs before the guard test below, so a guard released this tick lets the
		// remaining steps run in the same tick.
		ProcGuard();
		ProcJang();
		
		
		// While guarding, no jump, attack, dash or damage step runs and the invincibility
		// countdown pauses. A hit still ends the guard, because SetDamage begins with ClearFlag.
		if ( !m_bGuardFlag )
		{
			// ProcJump runs before ProcAttack, so an airborne attack that lands this tick is
			// already cleared by the landing's ClearFlag when ProcAttack looks.
			ProcJump();
			ProcSaveBan();
			ProcAttack();
			
			// ProcDashSpeed is called on every tick this block runs, whatever the flags; it moves
			// the fighter only while m_fDashSpeed is above 0.
			ProcDashSpeed();
			ProcSitDown();
			ProcDash();
			ProcBackDash();
			
			ProcDamage();
			
			
			// In VS mode both fighters turn to face each other whenever idle. Only the enemy is
			// also reset to the stand animation here.
			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
			{
				if ( GetPlayerType() == _PLAYERTYPE_USER )
				{
					if ( !m_bMoveFlag && !m_bAttackFlag && !m_bGuardFlag )
					{
						if ( m_fX > GameMain.GetInstance().m_pEnemy.m_fX )
							SetDir(_Dir_Left);
						else
							SetDir(_Dir_Right);
					}
				}
				else
				{
					if ( !m_bMoveFlag && !m_bAttackFlag && !m_bGuardFlag )
					{
						if ( m_fX > GameMain.GetInstance().m_pUser.m_fX )
							SetDir(_Dir_Left);
						else
							SetDir(_Dir_Right);
						m_iAniNumber = _ANI_STAND;
					}
				}
			}
			
			
			// In survival mode only the enemy auto-faces; the user's facing follows the direction keys in
			// KeyProc.
			if ( GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				if ( GetPlayerType() == _PLAYERTYPE_ENEMY && !m_bMoveFlag && !m_bAttackFlag && !m_bGuardFlag )
				{
					if ( m_fX > GameMain.GetInstance().m_pUser.m_fX )
						SetDir(_Dir_Left);
					else
						SetDir(_Dir_Right);
					m_iAniNumber = _ANI_STAND;
				}
			}
			
			// Blink while invincible after getting up
			if ( m_iLifeTime > 0 )
			{
				m_iLifeTime--;
				m_cFlashTime++;
				if ( m_cFlashTime > 4 )
				{
					m_cFlashTime = 0;
				}
			}
		}
		
		
		
	}

	/**
	 * Draws the fighter and then its projectile. During invincibility the body is drawn only while
	 * m_cFlashTime is 0 or 1, two ticks in every five, which makes it blink; the projectile is
	 * drawn either way.
	 */
	void PutUser()
	{
		if ( Rsc.GetInstance()._Player1 == null || Rsc.GetInstance()._Player2 == null )
			return;
		
		if ( m_iLifeTime > 0 )
		{
			if ( m_cFlashTime < 2 )
			{
				if ( GetPlayerType() == _PLAYERTYPE_USER )
					_PlayerAni._Put(m_fX,m_fY,GetDir(),_PlayerSpr,Rsc.GetInstance()._Player1);
				else
					_PlayerAni._Put(m_fX,m_fY,GetDir(),_EnemySpr,Rsc.GetInstance()._Player2);
			}
		}
		else
		{
			if ( GetPlayerType() == _PLAYERTYPE_USER )
				_PlayerAni._Put(m_fX,m_fY,GetDir(),_PlayerSpr,Rsc.GetInstance()._Player1);
			else
				_PlayerAni._Put(m_fX,m_fY,GetDir(),_EnemySpr,Rsc.GetInstance()._Player2);
		}
		PutJang();
	}

	/**
	 * Scratch results of GetJumpPower, read by the SetJumpPower call that follows it.
	 */
	float   m_fTempJumpPower;
	float   m_fTempGravity;
	/**
	 * Per-tick walking step in pixels: 2 by default, 1.5 for _CHARACTER_ZANGIEF, 3 for
	 * _CHARACTER_CHUNLI and _CHARACTER_IBUKI. It is also the sideways drift of a diagonal jump and
	 * of an AI walk.
	 */
	float  GetWalkSpeed()
	{
		float fWalkSpeed = 2.0f;

		switch ( m_cCharacterType )
		{
		case _CHARACTER_ZANGIEF:
			fWalkSpeed = 1.5f;
			break;

		case _CHARACTER_CHUNLI:
		case _CHARACTER_IBUKI:
			fWalkSpeed = 3f;
			break;
		}

		return fWalkSpeed;
	}

	/**
	 * Per-tick step for dashes, back dashes and jumps that start from a dash: 4 by default, 3 for
	 * _CHARACTER_ZANGIEF, 5 for _CHARACTER_CHUNLI and _CHARACTER_IBUKI.
	 */
	float  GetDashSpeed()
	{
		float fDashSpeed = 4;

		switch ( m_cCharacterType )
		{
		case _CHARACTER_ZANGIEF:
			fDashSpeed = 3.0f;
			break;

		case _CHARACTER_CHUNLI:
		case _CHARACTER_IBUKI:
			fDashSpeed = 5.0f;
			break;
		}

		return fDashSpeed;
	}

	/**
	 * Loads the slide impulse for a dash attack (cAttackType 0 for the punch, 1 for the kick)
	 * before SetAttack starts it. An impulse of 5 shrinking by 0.5 adds 27.5 px over ten ticks
	 * through ProcDashSpeed, on top of the dash speed ProcDash keeps applying.
	 */
	void GetDashPower(int cAttackType)
	{
		switch ( m_cCharacterType )
		{
		case (_CHARACTER_GOUKI):
			if ( cAttackType == 0 )
				SetDashSpeed(5, 0.5f);
			else
				SetDashSpeed(5, 0.5f);
			break;

		default:
			if ( cAttackType == 0 )
				SetDashSpeed(5, 0.5f);
			else
				SetDashSpeed(5, 0.5f);
			break;
		}
	}

	/**
	 * Sets the launch step and gravity for a jump. With the default 10 and 0.5 the fighter rises
	 * for 20 ticks to a peak 105 px up, is back at ground height after 41 ticks and lands on the
	 * 42nd; _CHARACTER_ZANGIEF's 6 and 0.2 peaks about 93 px up after 30 ticks and lands on about
	 * tick 62.
	 */
	void GetJumpPower()
	{
		switch ( m_cCharacterType )
		{
		case _CHARACTER_CHUNLI:
		case _CHARACTER_IBUKI:
			m_fTempJumpPower = 11.0f;
			m_fTempGravity = 0.9f;
			break;

		case _CHARACTER_ZANGIEF:
			m_fTempJumpPower = 6.0f;
			m_fTempGravity = 0.2f;
			break;

		default:
			m_fTempJumpPower = 10.0f;
			m_fTempGravity = 0.5f;
			break;
		}
	}

	/**
	 * Directions handled during the current KeyProc call; each call starts by clearing them.
	 */
	boolean lt,rt,dn,up;
	/**
	 * Reads the keyboard for one tick. Nothing is read while a dash, crouch, jump, attack, guard
	 * or back dash holds its flags, so those actions must end in ClearFlag before new input
	 * counts. Direction keys walk, dash, jump or crouch; buttons then fire skills on their press
	 * edge unless a jump, dash or crouch is under way.
	 */
	void KeyProc()
	{
		lt = false;
		rt = false;
		dn = false;
		up = false;
		
		if ( m_bMoveFlag || m_bGuardFlag || m_bBackDashFlag || m_bAttackFlag )
			return;

		// The four flags were cleared above, so this runs on each call that gets past the busy
		// test: the fighter returns to the stand animation, and a held direction key below sets
		// walking again in the same call.
		if ( !up && !dn && !lt && !rt )
		{
			m_iAniNumber = _ANI_STAND;
			m_bGuardFlag = false;
		}
		
		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
		{
			// In VS mode input is ignored entirely while m_iGameView is 4.
			if ( GameMain.GetInstance().m_iGameView == 4 )
				return;
		}
		
		if ( KeyCommand.GetInstance().LTKey()   )
		{
			// In VS mode facing comes from the auto-face step in ProcUser, so the left key moves
			// without turning.
			if ( GameMain.GetInstance().m_iGameMode != GameMain.VS_MODE )
				SetDir(_Dir_Left);
			
			// A dash command in the facing direction starts a forward dash; against the facing it
			// starts a back dash, which restarts the animation and clears the command buffer so
			// the command cannot fire again. In VS mode the left key does not turn the fighter, so
			// the left dash command while facing right gives a back dash.
			if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH") )
			{
				if ( GetDir() == _Dir_Left )
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = _ANI_DASH;
				}
				else
				{
					m_bMoveFlag = true;
					m_bBackDashFlag = true;
					m_iAniNumber = _ANI_BACKDASH;
					_PlayerAni._Init();
					KeyCommand.GetInstance().InitCommand();
				}
			}
			else
			{
				// Walking left moves GetWalkSpeed px and stamps the save direction. In VS mode,
				// holding left while the enemy faces left calls SetGuard, which raises a guard
				// only if the enemy is attacking or has a projectile out.
				lt = true;
				m_iAniNumber = _ANI_WALK;
				AddX(-GetWalkSpeed());
				SetSaveBan(_LT_KEY);
				if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
				{
					if ( GameMain.GetInstance().m_pEnemy.GetDir() == _Dir_Left )
					{
						SetGuard();
					}
				}
			}
		}

		// Mirrors the left-key branch. If both keys report pressed, both branches run, the two
		// walking steps cancel out in x, and this one sets the last save direction.
		if ( KeyCommand.GetInstance().RTKey() )
		{
			if ( GameMain.GetInstance().m_iGameMode != GameMain.VS_MODE )
				SetDir(_Dir_Right);
			if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH") )
			{
				if ( GetDir() == _Dir_Right )
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = _ANI_DASH;
				}
				else
				{
					m_bMoveFlag = true;
					m_bBackDashFlag = true;
					m_iAniNumber = _ANI_BACKDASH;
					_PlayerAni._Init();
					KeyCommand.GetInstance().InitCommand();
				}
			}
			else
			{
				rt = true;
				m_iAniNumber = _ANI_WALK;
				AddX(GetWalkSpeed());
				SetSaveBan(_RT_KEY);
				if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
				{
					if ( GameMain.GetInstance().m_pEnemy.GetDir() == _Dir_Right )
					{
						SetGuard();
					}
				}
			}
		}

		// Up jumps exist only in VS and survival; arcade jumps come from the B button. If more
		// than one of the three up keys reports pressed, each calls SetJumpPower and the last one
		// sets the jump direction.
		if ( KeyCommand.GetInstance().UPKey()  )
		{
			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				up = true;
				m_iAniNumber = _ANI_JUMP;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_UP);
			}
		}
		
		if ( KeyCommand.GetInstance().UPRTKey()  )
		{
			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{				
				up = true;
				m_iAniNumber = _ANI_JUMP;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
			}
		}

		if ( KeyCommand.GetInstance().UPLTKey()  )
		{
			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{				
				up = true;
				m_iAniNumber = _ANI_JUMP;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
			}
		}
		
		// Crouching sets m_bMoveFlag, so later calls return early and ProcSitDown takes over the
		// buttons and the stand-up test.
		if ( KeyCommand.GetInstance().DNKey()  )
		{
			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				m_bMoveFlag = true;
				m_bDownFlag = true;
				dn = true;
				m_iAniNumber = _ANI_SITDOWN;
			}
		}

    	// A jump, dash or crouch started in this call hands button reading to ProcJump, ProcDash
    	// or ProcSitDown on later ticks.
    	if ( m_bJumpFlag || m_bDashFlag || m_bDownFlag )
    		return;


    	// Buttons fire once per press
		if ( KeyCommand.GetInstance().AKey() )
		{
			// Pressing A sets AKey, so holding it fires A_ButtonSkill once; it fires again only
			// after a read that finds A released.
			if ( !AKey )
			{
				AKey = true;
				A_ButtonSkill();
			}
		}
		else
		{
			AKey = false;
		}
		
		if ( KeyCommand.GetInstance().BKey() )
		{
			if ( !BKey )
			{
				BKey = true;
				B_ButtonSkill();
			}
		}
		else
		{
			BKey = false;
		}
		

		// C and D buttons are read only in VS and survival; in arcade their state is not tracked
		// here.
		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
		{
			if ( KeyCommand.GetInstance().CKey()  )
			{
				if ( !CKey )
				{
					CKey = true;
					C_ButtonSkill();
				}
			}
			else
			{
				CKey = false;
			}
			
			if ( KeyCommand.GetInstance().DKey()  )
			{
				if ( !DKey )
				{
					DKey = true;
					D_ButtonSkill();
				}
			}
			else
			{
				DKey = false;
			}
		}
		
	}

	
	/**
	 * Starts a jump: sets the jump and move flags so KeyProc stays idle until landing, stores the
	 * launch step, gravity and direction, and restarts the animation from its first frame.
	 */
	void SetJumpPower(float fJumpPower, float fGravity,int cJumpBan)
	{
		m_bJumpFlag = true;
		m_bMoveFlag = true;
		m_fJump = fJumpPower;
		m_fGravity = fGravity;
		_PlayerAni._Init();
		m_cJumpBan = cJumpBan;
	}

	/**
	 * Moves a jump one tick: vertical step, arcade jump-attack hit test, landing, sideways drift,
	 * then the jump-attack buttons.
	 */
	void ProcJump()
	{

		if ( m_bJumpFlag )
		{
			// Position moves by the current step and only then does gravity reduce it, so a launch
			// of 10 moves 10, 9.5, 9 ... px on successive ticks and turns downward once the step
			// passes zero.
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			
			// Jump attacks check hits here only in arcade mode; the versus modes hit through the crash
			// checks.
			if ( m_bAttackFlag )
			{
				if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
					CheckEnemy();
			}

			// Landing snaps m_fY to the ground, plays the landing sound and clears the flags,
			// which also ends any jump attack. The drift below still applies on the landing tick
			// because m_cJumpBan is not reset.
			if ( m_fY > GetBadak() )
			{
				m_fY = GetBadak();
				SoundManager.getInstance().PlaySound("BADAK");
				ClearFlag();
			}

			// m_bDashFlag stays set from a dash into the jump, so a running jump drifts at
			// GetDashSpeed instead of GetWalkSpeed.
			if ( m_cJumpBan == _JUMP_DIR_RIGHTUP )
			{
				if ( m_bDashFlag )
					AddX(GetDashSpeed());
				else
				    AddX(GetWalkSpeed());
			}
			else if ( m_cJumpBan == _JUMP_DIR_LEFTUP )
			{
				if ( m_bDashFlag )
					AddX(-GetDashSpeed());
				else
				    AddX(-GetWalkSpeed());
			}
		    
			// In VS and survival, A or C shows the jump punch and B or D the jump kick without
			// setting m_bAttackFlag, so this test keeps running and a later press switches the
			// animation; when both kinds are held the kick wins.
			if ( !m_bAttackFlag )
			{
				if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
				{
					if ( KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey() )
					{
						m_iAniNumber = _ANI_JUMPPUNCH;
					}

					if ( KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey() )
					{
						m_iAniNumber = _ANI_JUMPKICK;
					}

				}
				else
				{
					// In other modes only A counts; it sets m_bAttackFlag, which enables the
					// arcade CheckEnemy call above and stops further switching until landing.
					if ( KeyCommand.GetInstance().AKey() )
					{
						m_bAttackFlag = true;
						m_iAniNumber = _ANI_JUMPKICK;
					}
				}
			}
		}

	}

	/**
	 * Sets the slide impulse that ProcDashSpeed spends; a later call replaces whatever remains of
	 * the previous one.
	 */
	void SetDashSpeed(float fDashSpeed,float fGravity)
	{
		m_fDashSpeed = fDashSpeed;
		m_fDashGravity = fGravity;
	}

	/**
	 * Spends the slide impulse one tick along the current facing. For _CHARACTER_CHUNLI's skill
	 * three the impulse is spent only while the animation shows frames 5 to 16, so the slide
	 * starts late; the attack's ClearFlag zeroes whatever remains.
	 */
	void ProcDashSpeed()
	{
		switch ( m_cCharacterType )
		{
		case _CHARACTER_CHUNLI:
			if ( m_cAttackType != _ATTACK_SKILL3_1 && m_cAttackType != _ATTACK_SKILL3_2 )
			{
				if ( GetDir() == _Dir_Right )
					AddX(m_fDashSpeed);
				else
					AddX(-m_fDashSpeed);


				m_fDashSpeed -= m_fDashGravity;
				if ( m_fDashSpeed < 0 )
				{
					m_fDashSpeed = 0;
				}
			}
			else
			{
				if ( _PlayerAni.GetNow_Motion() >= 5 && _PlayerAni.GetNow_Motion() <= 16 )
				{
					if ( GetDir() == _Dir_Right )
						AddX(m_fDashSpeed);
					else
						AddX(-m_fDashSpeed);

					m_fDashSpeed -= m_fDashGravity;
					if ( m_fDashSpeed < 0 )
					{
						m_fDashSpeed = 0;
					}
				}
			}
			break;
			
		// Other characters spend it every tick. _CHARACTER_ZANGIEF's skill one loads 6 with 0.1
		// decay, about 60 ticks and 183 px of slide, unless a ClearFlag zeroes it first.
		default:
			if ( GetDir() == _Dir_Right )
				AddX(m_fDashSpeed);
			else
				AddX(-m_fDashSpeed);


			m_fDashSpeed -= m_fDashGravity;
			if ( m_fDashSpeed < 0 )
			{
				m_fDashSpeed = 0;
			}
			break;
		}

	}

	 int GetSaveBan()
	{
		return m_cSaveBan;
	}

	 /**
	  * Records the direction with a timestamp. ProcSaveBan forgets it 500 ms later, so in arcade
	  * mode a B jump goes diagonal only after a recent walk.
	  */
	 void SetSaveBan(int cKey)
	{
		m_cSaveBan = cKey ;
		m_dSaveBanTime = System.currentTimeMillis();
	}

	 // Forget the last walk direction after half a second
	 void ProcSaveBan()
	{
		long dNowTime = System.currentTimeMillis();

		if ( dNowTime - m_dSaveBanTime >= 500 )
		{
			m_cSaveBan = _NONE_KEY;
		}
	}

	/**
	 * While crouched and not attacking, reads buttons with the same press-edge flags as KeyProc,
	 * so a button held down before crouching does not fire again, and the handlers see m_bDownFlag
	 * and pick the crouching attacks. The crouch ends only when no direction key is held, leaving
	 * the stand animation to the next KeyProc call.
	 */
	void ProcSitDown()
	{
		if ( m_bDownFlag && !m_bAttackFlag)
		{
			
			if ( KeyCommand.GetInstance().AKey() )
			{
				if ( !AKey )
				{
					AKey = true;
					A_ButtonSkill();
				}
			}
			else
			{
				AKey = false;
			}
			
			if ( KeyCommand.GetInstance().BKey() )
			{
				if ( !BKey )
				{
					BKey = true;
					B_ButtonSkill();
				}
			}
			else
			{
				BKey = false;
			}
			

			if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				if ( KeyCommand.GetInstance().CKey()  )
				{
					if ( !CKey )
					{
						CKey = true;
						C_ButtonSkill();
					}
				}
				else
				{
					CKey = false;
				}
				
				if ( KeyCommand.GetInstance().DKey()  )
				{
					if ( !DKey )
					{
						DKey = true;
						D_ButtonSkill();
					}
				}
				else
				{
					DKey = false;
				}
			}
			
			
			if ( !KeyCommand.GetInstance().RTKey() && !KeyCommand.GetInstance().LTKey() &&
					 !KeyCommand.GetInstance().UPKey() && !KeyCommand.GetInstance().DNKey()  )
			{
				m_bDownFlag = false;
				m_bMoveFlag = false;
			}
		}
	}

    /**
     * Runs a forward dash each tick: ground movement at GetDashSpeed, jumps in VS and survival,
     * dash attacks, and the end of the dash once the keyboard reports no direction key. The dash
     * flag stays set through a dash attack, so the fighter keeps moving at GetDashSpeed on top of
     * the ProcDashSpeed impulse until the attack's ClearFlag.
     */
    void ProcDash()
    {
    	if ( m_bDashFlag )
    	{
    		// Once airborne, ProcJump supplies the sideways drift instead.
    		if ( !m_bJumpFlag )
    		{
				if ( GetDir() == _Dir_Right )
				{
					// In arcade mode the dash refreshes the save direction every tick, so B during the
					// dash jumps the same way.
					if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
						SetSaveBan(_RT_KEY);
					AddX(GetDashSpeed());
				}
				else
				{
					if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
						SetSaveBan(_LT_KEY);
					AddX(-GetDashSpeed());
				}
    		}
    		
    		// Up during a dash jumps in the facing direction; the diagonal up keys jump their own
    		// way.
    		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
    		{
				if ( KeyCommand.GetInstance().UPKey()  && !m_bJumpFlag && !m_bAttackFlag)
				{
					if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE || GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
					{
						m_iAniNumber = _ANI_JUMP;
						GetJumpPower();
						if ( GetDir() == _Dir_Right )
							SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
						else
							SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
					}
				}
				
				if ( KeyCommand.GetInstance().UPRTKey()  && !m_bJumpFlag && !m_bAttackFlag)
				{				
					m_iAniNumber = _ANI_JUMP;
					GetJumpPower();
				    SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
				}

				if ( KeyCommand.GetInstance().UPLTKey()  && !m_bJumpFlag && !m_bAttackFlag )
				{				
					m_iAniNumber = _ANI_JUMP;
					GetJumpPower();
				    SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
				}
				
    		}
    		

			// These read the buttons as held, not on the press edge, so a button already down when
			// the dash starts fires at once. Outside arcade, A or C starts a dash punch and B or D
			// a dash kick; both tests run in the same tick, so with both kinds pressed the kick
			// replaces the punch.
			if ( !m_bAttackFlag && !m_bJumpFlag )
			{
				if ( KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey() )
				{
					m_iAniNumber = _ANI_DASH_PUNCH;
					GetDashPower(0);
					SetAttack(_ATTACK_DASH_PUNCH);
				}

				if ( KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey() )
				{
					if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
					{
						m_iAniNumber = _ANI_JUMP;
						GetJumpPower();
						if ( GetSaveBan() == _RT_KEY )
						    SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
						else if ( GetSaveBan() == _LT_KEY )
							SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
						else
							SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_UP);
					}
					else
					{
						GetDashPower(1);
						m_iAniNumber = _ANI_DASH_KICK;
						SetAttack(_ATTACK_DASH_KICK);
					}
				}
			}
			
			// The dash ends only when no direction key is held and the fighter is neither jumping
			// nor attacking; holding any direction, even backward, keeps it running.
			if ( !m_bJumpFlag && !m_bAttackFlag && !KeyCommand.GetInstance().RTKey() && !KeyCommand.GetInstance().LTKey()
					 && !KeyCommand.GetInstance().DNKey() && !KeyCommand.GetInstance().UPKey() )
			{
				ClearFlag();
			}
    	}

    }

    /**
     * Moves the fighter backward at GetDashSpeed each tick until the back-dash animation ends,
     * then returns it to neutral.
     */
    void ProcBackDash()
    {
    	if ( m_bBackDashFlag )
    	{
			if ( GetDir() == _Dir_Right )
				AddX(-GetDashSpeed());
			else
				AddX(GetDashSpeed());
    	
    		if ( _PlayerAni._end_motion( m_iAniNumber) )
    		{
				ClearFlag();
    		}
    	}
    }
    
    /**
     * Looks up this character's damage for the current attack pair. Melee attacks write m_fPower,
     * read by the target's SetDamage; projectile skills write m_fJangPower, which is why skill one
     * writes m_fPower only for _CHARACTER_FELICIA, _CHARACTER_TABASA and _CHARACTER_ZANGIEF.
     * Crouching attacks, and skill four for characters other than _CHARACTER_FELICIA and
     * _CHARACTER_IBUKI, have no entry and keep the value the previous attack set.
     */
    void SetPower()
    {
    	switch ( m_cAttackType )
    	{
    	case _ATTACK_PUNCH:
    	case _ATTACK_KICK:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_KEN:
    		    m_fPower = 4;
    		    break;

    		case _CHARACTER_CHUNLI:
    			m_fPower = 3;
    			break;

    		case _CHARACTER_SAKURA:
    			m_fPower = 3;
    			break;

    		case _CHARACTER_MORRIGAN:
    			m_fPower = 3;
    			break;

    		case _CHARACTER_LEILEI:
    			m_fPower = 4;
    			break;

    		case _CHARACTER_FELICIA:
    			m_fPower = 3;
    			break;

    		case _CHARACTER_TABASA:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_ZANGIEF:
    			m_fPower = 10;
    			break;

    		case _CHARACTER_IBUKI:
    			m_fPower = 2;
    			break;

    		case _CHARACTER_GOUKI:
    			m_fPower = 7;
    			break;

    		case _CHARACTER_DAN:
    			m_fPower = 3;
    			break;
    		}
    		break;

    	case _ATTACK_PUNCH2:
    	case _ATTACK_KICK2:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fPower = 7;
    			break;

    		case _CHARACTER_KEN:
    		    m_fPower = 6;
    		    break;

    		case _CHARACTER_CHUNLI:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_SAKURA:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_MORRIGAN:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_LEILEI:
    			m_fPower = 6;
    			break;

    		case _CHARACTER_FELICIA:
    			m_fPower = 5;
    			break;

    		case _CHARACTER_TABASA:
    			m_fPower = 7;
    			break;

    		case _CHARACTER_ZANGIEF:
    			m_fPower = 15;
    			break;

    		case _CHARACTER_IBUKI:
    			m_fPower = 4;
    			break;

    		case _CHARACTER_GOUKI:
    			m_fPower = 9;
    			break;

    		case _CHARACTER_DAN:
    			m_fPower = 5;
    			break;
    		}
    		break;
    		
    	case _ATTACK_DASH_PUNCH:
    	case _ATTACK_DASH_KICK:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fPower = 10;
    			break;

    		case _CHARACTER_KEN:
    		    m_fPower = 9;
    		    break;

    		case _CHARACTER_CHUNLI:
    			m_fPower = 8;
    			break;

    		case _CHARACTER_SAKURA:
    			m_fPower = 8;
    			break;

    		case _CHARACTER_MORRIGAN:
    			m_fPower = 8;
    			break;

    		case _CHARACTER_LEILEI:
    			m_fPower = 9;
    			break;

    		case _CHARACTER_FELICIA:
    			m_fPower = 8;
    			break;

    		case _CHARACTER_TABASA:
    			m_fPower = 8;
    			break;

    		case _CHARACTER_ZANGIEF:
    			m_fPower = 15;
    			break;

    		case _CHARACTER_IBUKI:
    			m_fPower = 7;
    			break;

    		case _CHARACTER_GOUKI:
    			m_fPower = 12;
    			break;

    		case _CHARACTER_DAN:
    			m_fPower = 8;
    			break;
    		}
    		break;
    		
    	case _ATTACK_SKILL1_1:
    	case _ATTACK_SKILL1_2:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fJangPower = 12;
    			break;
    			
    		case _CHARACTER_KEN:
    			m_fJangPower = 11;
    			break;
    			
    		case _CHARACTER_CHUNLI:
    			m_fJangPower = 10;
    			break;
    			
    		case _CHARACTER_SAKURA:
    			m_fJangPower = 14;
    			break;
    			
    		case _CHARACTER_MORRIGAN:
    			m_fJangPower = 15;
    			break;
    			
    		case _CHARACTER_LEILEI:
    			m_fJangPower = 10;
    			break;
    			
    		case _CHARACTER_FELICIA:
    			m_fPower = 5;
    			break;
    			
    		case _CHARACTER_TABASA:
    			m_fPower = 10;
    			break;
    			
    		case _CHARACTER_ZANGIEF:
    			m_fPower = 15;
    			break;
    			
    		case _CHARACTER_IBUKI:
    			m_fJangPower = 12;
    			break;
    			
    		case _CHARACTER_GOUKI:
    			m_fJangPower = 13;
    			break;
    			
    		case _CHARACTER_DAN:
    			m_fJangPower = 11;
    			break;
    		}
    		break;
    		
    	// _CHARACTER_LEILEI's skill two throws a projectile in ProcAttack, so it writes
    	// m_fJangPower; the others are melee.
    	case _ATTACK_SKILL2_1:
    	case _ATTACK_SKILL2_2:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fPower = 20;
    			break;
    			
    		case _CHARACTER_KEN:
    			m_fPower = 15;
    			break;
    			
    		case _CHARACTER_CHUNLI:
    			m_fPower = 12;
    			break;
    			
    		case _CHARACTER_SAKURA:
    			m_fPower = 10;
    			break;
    			
    		case _CHARACTER_MORRIGAN:
    			m_fPower = 22;
    			break;
    			
    		case _CHARACTER_LEILEI:
    			m_fJangPower = 15;
    			break;
    			
    		case _CHARACTER_FELICIA:
    			m_fPower = 10;
    			break;
    			
    		case _CHARACTER_TABASA:
    			m_fPower = 13;
    			break;
    			
    		case _CHARACTER_ZANGIEF:
    			m_fPower = 20;
    			break;
    			
    		case _CHARACTER_IBUKI:
    			m_fPower = 15;
    			break;
    			
    		case _CHARACTER_GOUKI:
    			m_fPower = 17;
    			break;
    			
    		case _CHARACTER_DAN:
    			m_fPower = 13;
    			break;
    		}
    		break;
    		
    	case _ATTACK_SKILL3_1:
    	case _ATTACK_SKILL3_2:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_RYU:
    			m_fPower = 9;
    			break;
    			
    		case _CHARACTER_KEN:
    			m_fPower = 8;
    			break;
    			
    		case _CHARACTER_CHUNLI:
    			m_fPower = 7;
    			break;
    			
    		case _CHARACTER_SAKURA:
    			m_fPower = 7;
    			break;
    			
    		case _CHARACTER_MORRIGAN:
    			m_fPower = 10;
    			break;
    			
    		case _CHARACTER_LEILEI:
    			m_fPower = 12;
    			break;
    			   		
    		case _CHARACTER_FELICIA:
    			m_fPower = 10;
    			break;
    			
    		case _CHARACTER_TABASA:
    			m_fPower = 5;
    			break;
    			
    		case _CHARACTER_ZANGIEF:
    			m_fPower = 25;
    			break;
    			
    		case _CHARACTER_IBUKI:
    			m_fPower = 13;
    			break;
    			
    		case _CHARACTER_GOUKI:
    			m_fPower = 11;
    			break;
    			
    		case _CHARACTER_DAN:
    			m_fPower = 10;
    			break;
    		}
    		break;
    		
    	case _ATTACK_SKILL4_1:
    	case _ATTACK_SKILL4_2:
    		switch ( m_cCharacterType )
    		{
    		case _CHARACTER_FELICIA:
    			m_fPower = 15;
    			break;
    			   		
    		case _CHARACTER_IBUKI:
    			m_fPower = 15;
    			break;
    			
    		}
    		break;
    	}
    }
    int m_cJumpBan;
	/**
	 * Starts an attack: marks the fighter busy and attacking, records the type, restarts the
	 * animation, clears the command buffer so the same input cannot trigger a second skill, loads
	 * the damage, then plays the sound and loads any launch or slide for the chosen skill. Callers
	 * set m_iAniNumber before calling it.
	 */
	void SetAttack(int cAttack)
	{
		m_bMoveFlag = true;
		m_bAttackFlag = true;
		m_cAttackType = cAttack;
		_PlayerAni._Init();
		// The crash checks call SetATTClear on a frame once it connects; Restore is called here
		// before each new attack.
		_PlayerCol.Restore();

		// In arcade mode EnemyManager.SetDamageFlag is called at the start of every attack as well
		// as at each active frame in CheckEnemy.
		if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
			EnemyManager.GetInstance().SetDamageFlag();
		
		KeyCommand.GetInstance().InitCommand();
		
		// SetPower runs before the switch below, so the damage is in place before the attack's
		// first tick.
		SetPower();

		// Besides the sound, skill cases load the motion that ProcAttack or ProcDashSpeed plays
		// out: m_fJump and m_fGravity for a rise, SetDashSpeed for a slide, and m_bSkyFlag so a
		// hit taken mid-skill launches. m_bJumpFlag stays false, so ProcJump leaves these rises
		// alone and ProcAttack integrates them itself.
		switch ( cAttack )
		{
		case _ATTACK_PUNCH:
		case _ATTACK_KICK:
		    SoundManager.getInstance().PlaySound("BARAM");
		    break;

		case _ATTACK_PUNCH2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_4");
				break;
				
			case _CHARACTER_KEN:
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				PlayWave("rabbitgirl_4");
				break;
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_5");
				break;
				
			case _CHARACTER_MORRIGAN:
				PlayWave("dingo_1");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_3");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_5");
				break;
				
			case _CHARACTER_TABASA:
				PlayWave("yongal_8");
				break;
				
			case _CHARACTER_ZANGIEF:
				PlayWave("moai_3");
				break;
				
			case _CHARACTER_IBUKI:
				PlayWave("ninja_1");
				break;
				
			case _CHARACTER_GOUKI:
				PlayWave("ddungman_8");
				break;
				
			case _CHARACTER_DAN:
				PlayWave("skell_6");
				break;
			}
			break;
			
		case _ATTACK_KICK2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_4");
				break;
				
			case _CHARACTER_KEN:
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				PlayWave("rabbitgirl_4");
				break;
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_5");
				break;
				
			case _CHARACTER_MORRIGAN:
				PlayWave("dingo_1");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_3");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_5");
				break;
				
			case _CHARACTER_TABASA:
				PlayWave("yongal_8");
				break;
				
			case _CHARACTER_ZANGIEF:
				PlayWave("moai_3");
				break;
				
			case _CHARACTER_IBUKI:
				PlayWave("ninja_1");
				break;
				
			case _CHARACTER_GOUKI:
				PlayWave("ddungman_8");
				break;
				
			case _CHARACTER_DAN:
				PlayWave("skell_6");
				break;
			}
			break;
			
		case _ATTACK_DASH_PUNCH:
		case _ATTACK_DASH_KICK:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_4");
				break;
				
			case _CHARACTER_KEN:
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				PlayWave("rabbitgirl_4");
				break;
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_5");
				break;
				
			case _CHARACTER_MORRIGAN:
				PlayWave("dingo_1");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_3");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_5");
				break;
				
			case _CHARACTER_TABASA:
				PlayWave("yongal_8");
				break;
				
			case _CHARACTER_ZANGIEF:
				PlayWave("moai_3");
				break;
				
			case _CHARACTER_IBUKI:
				PlayWave("ninja_1");
				break;
				
			case _CHARACTER_GOUKI:
				PlayWave("ddungman_8");
				break;
				
			case _CHARACTER_DAN:
				PlayWave("skell_6");
				break;
			}
			break;
			
		case _ATTACK_SKILL1_1:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_4");
				break;
				
			case _CHARACTER_KEN:
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				PlayWave("rabbitgirl_5");
				break;
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_4");
				break;
				
			case _CHARACTER_MORRIGAN:
				PlayWave("dingo_2");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_4");
				break;
				
			case _CHARACTER_TABASA:
				PlayWave("yongal_1");
				break;
				
			case _CHARACTER_ZANGIEF:
				SetDashSpeed(6,0.1f);
				PlayWave("moai_6");
				break;
				
			// _CHARACTER_IBUKI's skill one throws from the air: a rise of 9 with gravity 0.6 is
			// back at ground height after about 31 ticks, and the landing ends the attack in
			// ProcAttack.
			case _CHARACTER_IBUKI:
				m_fJump = 9;
				m_fGravity = 0.6f;
				m_bSkyFlag = true;
				PlayWave("ninja_6");
				break;
				
			case _CHARACTER_GOUKI:
				PlayWave("ddungman_2");
				break;
				
			case _CHARACTER_DAN:
				PlayWave("skell_4");
				break;
			}
			break;
			
		case _ATTACK_SKILL1_2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_4");
				break;
				
			case _CHARACTER_KEN:
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				PlayWave("rabbitgirl_5");
				break;
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_4");
				break;
				
			case _CHARACTER_MORRIGAN:
				PlayWave("dingo_2");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_4");
				break;
				
			case _CHARACTER_TABASA:
				PlayWave("yongal_1");
				break;
				
			case _CHARACTER_ZANGIEF:
				SetDashSpeed(6,0.1f);
				PlayWave("moai_6");
				break;
				
			case _CHARACTER_IBUKI:
				m_fJump = 9;
				m_fGravity = 0.6f;
				m_bSkyFlag = true;
				PlayWave("ninja_6");
				break;
				
			case _CHARACTER_GOUKI:
				PlayWave("ddungman_2");
				break;
				
			case _CHARACTER_DAN:
				PlayWave("skell_4");
				break;
			}
			break;
			
		// Rising skills. For _CHARACTER_RYU, m_fJump 5 with gravity 0.5 rises 27.5 px over ten
		// ticks once ProcAttack starts the rise, is back at ground height after 21 ticks and
		// lands, ending the attack, on the 22nd.
		case _ATTACK_SKILL2_1:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				m_fJump = 5;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("doubledragon_1");
				break;
				
			case _CHARACTER_KEN:
				m_fJump = 6;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				m_fJump = 8;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("rabbitgirl_4");
				break;
				
			case _CHARACTER_SAKURA:
				m_fJump = 8;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("malang_4");
				break;
							
			case _CHARACTER_MORRIGAN:
				m_fJump = 9;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("dingo_2");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				m_fJump = 8;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("devil_4");
				break;
				
			case _CHARACTER_TABASA:
				m_fJump = 8;
				m_fGravity = 0.4f;
				m_bSkyFlag = true;
				PlayWave("yongal_4");
				break;
				
			case _CHARACTER_ZANGIEF:
				SetDashSpeed(9,0.1f);
				PlayWave("moai_5");
				break;
				
			case _CHARACTER_IBUKI:
				m_fJump = 8;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("ninja_8");
				break;
				
			case _CHARACTER_GOUKI:
				m_fJump = 7;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("ddungman_4");
				break;
				
			case _CHARACTER_DAN:
				m_fJump = 5;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("skell_4");
				break;
			}
			break;

		// The stronger variant launches higher: _CHARACTER_RYU's 7 with 0.5 peaks 52.5 px up after
		// 14 ticks and lands on tick 30.
		case _ATTACK_SKILL2_2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				m_fJump = 7;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("doubledragon_1");
				break;
				
			case _CHARACTER_KEN:
				m_fJump = 8;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("xarstul_6");
				break;
				
			case _CHARACTER_CHUNLI:
				m_fJump = 10;
				m_fGravity = 0.8f;
				m_bSkyFlag = true;
				PlayWave("rabbitgirl_4");
				break;
				
			case _CHARACTER_SAKURA:
				m_fJump = 10;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("malang_4");
				break;
							
			case _CHARACTER_MORRIGAN:
				m_fJump = 11;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("dingo_2");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				m_fJump = 10;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("devil_4");
				break;
				
			case _CHARACTER_TABASA:
				m_fJump = 8;
				m_fGravity = 0.4f;
				m_bSkyFlag = true;
				PlayWave("yongal_4");
				break;
				
			case _CHARACTER_ZANGIEF:
				SetDashSpeed(11,0.1f);
				PlayWave("moai_5");
				break;
				
			case _CHARACTER_IBUKI:
				m_fJump = 8;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("ninja_8");
				break;
				
			case _CHARACTER_GOUKI:
				m_fJump = 9;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				PlayWave("ddungman_4");
				break;
				
			case _CHARACTER_DAN:
				m_fJump = 7;
				m_fGravity = 0.5f;
				m_bSkyFlag = true;
				PlayWave("skell_4");
				break;
			}
			break;

		// Skill three is a slide loaded through SetDashSpeed for most characters;
		// _CHARACTER_ZANGIEF and _CHARACTER_DAN instead leap with m_fJump and travel forward in
		// ProcAttack, and _CHARACTER_MORRIGAN, _CHARACTER_LEILEI and _CHARACTER_FELICIA get
		// neither.
		case _ATTACK_SKILL3_1:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				SetDashSpeed(5,0.1f);
				m_bSkyFlag = true;
				PlayWave("doubledragon_3");
				break;
				
			case _CHARACTER_KEN:
				SetDashSpeed(3,0.1f);
				m_bSkyFlag = true;
				PlayWave("xarstul_5");
				break;
				
			case _CHARACTER_CHUNLI:
				SetDashSpeed(6,0.1f);
				m_bSkyFlag = true;
				PlayWave("rabbitgirl_7");
				break;
				
			case _CHARACTER_SAKURA:
				SetDashSpeed(4,0.1f);
				m_bSkyFlag = true;
				PlayWave("malang_2");
				break;
							
			case _CHARACTER_MORRIGAN:
				m_bSkyFlag = true;
				PlayWave("dingo_1");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_7");
				break;
				
			case _CHARACTER_TABASA:
				SetDashSpeed(6,0.1f);
				PlayWave("yongal_5");
				break;
				
			case _CHARACTER_ZANGIEF:
				m_fJump = 8;
				m_fGravity = 0.4f;
				m_bSkyFlag = true;
				PlayWave("moai_3");
				break;
				
			case _CHARACTER_IBUKI:
				SetDashSpeed(3,0.1f);
				PlayWave("ninja_6");
				break;
				
			case _CHARACTER_GOUKI:
				SetDashSpeed(4,0.1f);
				m_bSkyFlag = true;
				PlayWave("ddungman_1");
				break;
				
			case _CHARACTER_DAN:
				m_fJump = 7;
				m_fGravity = 0.6f;
				m_bSkyFlag = true;
				PlayWave("skell_6");
				break;
			}
			break;

		case _ATTACK_SKILL3_2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				SetDashSpeed(7,0.1f);
				m_bSkyFlag = true;
				PlayWave("doubledragon_3");
				break;
				
			case _CHARACTER_KEN:
				SetDashSpeed(5,0.1f);
				m_bSkyFlag = true;
				PlayWave("xarstul_5");
				break;
				
			case _CHARACTER_CHUNLI:
				SetDashSpeed(8,0.1f);
				m_bSkyFlag = true;
				PlayWave("rabbitgirl_7");
				break;
				
			case _CHARACTER_SAKURA:
				SetDashSpeed(6,0.1f);
				m_bSkyFlag = true;
				PlayWave("malang_2");
				break;
							
			case _CHARACTER_MORRIGAN:
				m_bSkyFlag = true;
				PlayWave("dingo_1");
				break;
				
			case _CHARACTER_LEILEI:
				PlayWave("roboto_2");
				break;
				
			case _CHARACTER_FELICIA:
				PlayWave("devil_7");
				break;
				
			case _CHARACTER_TABASA:
				SetDashSpeed(7,0.1f);
				PlayWave("yongal_5");
				break;
				
			case _CHARACTER_ZANGIEF:
				m_fJump = 8;
				m_fGravity = 0.4f;
				m_bSkyFlag = true;
				PlayWave("moai_3");
				break;
				
			case _CHARACTER_IBUKI:
				SetDashSpeed(3,0.1f);
				PlayWave("ninja_6");
				break;
				
			case _CHARACTER_GOUKI:
				SetDashSpeed(6,0.1f);
				m_bSkyFlag = true;
				PlayWave("ddungman_1");
				break;
				
			case _CHARACTER_DAN:
				m_fJump = 7;
				m_fGravity = 0.6f;
				m_bSkyFlag = true;
				PlayWave("skell_6");
				break;
			}
			break;

			
		// Only _CHARACTER_FELICIA and _CHARACTER_IBUKI load anything for skill four: a rise of 10
		// with gravity 0.7, landing on about the 30th tick of the rise.
		case _ATTACK_SKILL4_1:
		case _ATTACK_SKILL4_2:
			switch ( m_cCharacterType )
			{
			case _CHARACTER_FELICIA:
				PlayWave("devil_6");
				m_fJump = 10;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
					break;

			case _CHARACTER_IBUKI:
				PlayWave("ninja_2");
				m_fJump = 10;
				m_fGravity = 0.7f;
				m_bSkyFlag = true;
				break;
			}
			break;
		}
	}

	
    /**
     * Plays out the running attack for one tick. Most cases end the attack with ClearFlag when
     * _end_motion reports the last frame and call CheckEnemy for arcade hits; rising skills ignore
     * that result and end only when the fighter lands, and projectile skills call SetJang on one
     * frame instead of calling CheckEnemy.
     */
    void ProcAttack()
	{
		if ( m_bAttackFlag )
		{
			switch ( m_cAttackType )
			{
			case _ATTACK_PUNCH:
			case _ATTACK_DASH_PUNCH:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
				}
				
				CheckEnemy();
				break;

			case _ATTACK_KICK:
			case _ATTACK_DASH_KICK:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
				}
				
				CheckEnemy();
				break;
				
			case _ATTACK_PUNCH2:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
				}
				
				// The second punch inches forward 0.5 px each tick of its animation.
				if ( GetDir() == _Dir_Right )
					AddX(0.5f);
				else
					AddX(-0.5f);

				CheckEnemy();
				break;
				
			case _ATTACK_KICK2:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
				}
				
				CheckEnemy();
				break;
				
			// A crouching attack returns to the crouch animation and drops only m_bAttackFlag;
			// m_bDownFlag and m_bMoveFlag stay set, so ProcSitDown resumes.
			case _ATTACK_SITDOWN_PUNCH:
			case _ATTACK_SITDOWN_KICK:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					m_iAniNumber = _ANI_SITDOWN;
					m_bAttackFlag = false;
				}
				CheckEnemy();
				break;
				
			case _ATTACK_SKILL1_1:
				// Projectile skills fire from 30 px above the feet on a per-character frame, with
				// their own speed and life: _CHARACTER_RYU and _CHARACTER_KEN at 3 px per tick for
				// up to 231 ticks, _CHARACTER_MORRIGAN at 4 for up to 251.
				switch ( m_cCharacterType )
				{
				case _CHARACTER_RYU:
				case _CHARACTER_KEN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					
					// Launch the projectile on the first tick of the given frame
					if ( _PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,3,0,230,GetDir(),0,0);
					}
					break;
					
				case _CHARACTER_CHUNLI:
				case _CHARACTER_SAKURA:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,3,0,170,GetDir(),0,0);
					}
					break;
					
				case _CHARACTER_MORRIGAN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,4,0,250,GetDir(),0,0);
					}
					break;
					
				case _CHARACTER_LEILEI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					// _CHARACTER_LEILEI throws in an arc, 5 px forward and 5 px up on the first
					// tick with gravity 0.5 bending it down, until it falls below the ground or
					// its life runs out.
					if ( _PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,5,-5,150,GetDir(),0,0.5f);
					}
					break;
					
				// Characters without a projectile hit in melee for skill one, tested through
				// CheckEnemy each tick.
				case _CHARACTER_FELICIA:
				case _CHARACTER_TABASA:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					CheckEnemy();
					break;
					
				case _CHARACTER_ZANGIEF:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					CheckEnemy();
					break;

				// _CHARACTER_IBUKI's skill one ignores the animation end and finishes only on
				// landing. Its shot, fired at frame 2, flies 7 px forward and 5 px down each tick,
				// so it ends at the ground unless its 90-tick life or the screen edge comes first.
				case _CHARACTER_IBUKI:
					_PlayerAni._end_motion( m_iAniNumber);
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;
					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,7,5,90,GetDir(),0,0);
					}
					break;

				case _CHARACTER_GOUKI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,5,0,190,GetDir(),0,0);
					}
					break;

				case _CHARACTER_DAN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					// _CHARACTER_DAN's shot is short: a life of 40 gives 41 moves of 3 px, about
					// 123 px of travel.
					if ( _PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,3,0,40,GetDir(),0,0);
					}
					break;					
				}
				break;
				
			case _ATTACK_SKILL1_2:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_RYU:
				case _CHARACTER_KEN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,5,0,230,GetDir(),0,0);
					}

					break;
					
				case _CHARACTER_CHUNLI:
				case _CHARACTER_SAKURA:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,3,0,190,GetDir(),0,0);
					}
					break;
					
				case _CHARACTER_MORRIGAN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,5,0,250,GetDir(),0,0);
					}
					break;
					
				case _CHARACTER_LEILEI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					if ( _PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,6,-5,150,GetDir(),0,0.5f);
					}
					break;
					

				case _CHARACTER_FELICIA:
				case _CHARACTER_TABASA:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					CheckEnemy();

					break;
					
				case _CHARACTER_ZANGIEF:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}
					CheckEnemy();

					break;

				case _CHARACTER_IBUKI:
					_PlayerAni._end_motion( m_iAniNumber);
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;
					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,7,5,90,GetDir(),0,0);
					}
					break;

				case _CHARACTER_GOUKI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,7,0,190,GetDir(),0,0);
					}
					break;

				case _CHARACTER_DAN:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,4,0,45,GetDir(),0,0);
					}
					break;					
				}
				break;

			// The rise starts on a per-character frame: 3 for _CHARACTER_RYU and
			// _CHARACTER_TABASA, 4 for _CHARACTER_KEN, _CHARACTER_GOUKI and _CHARACTER_DAN, 5 for
			// _CHARACTER_CHUNLI, 6 for _CHARACTER_SAKURA and _CHARACTER_FELICIA, 2 for
			// _CHARACTER_MORRIGAN, and at once for _CHARACTER_IBUKI. Each of these ends only on
			// landing, whatever _end_motion returns.
			case _ATTACK_SKILL2_1:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_RYU:
				case _CHARACTER_TABASA:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 3 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
						// Only _CHARACTER_RYU drifts forward here: 3.5 px per tick in arcade mode, 1.5
						// elsewhere.
						if ( m_cCharacterType == _CHARACTER_RYU )
						{
							if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
							{
								if ( GetDir() == _Dir_Right )
									AddX(3.5f);
								else
									AddX(-3.5f);
							}
							else
							{
								if ( GetDir() == _Dir_Right )
									AddX(1.5f);
								else
									AddX(-1.5f);
							}
						}

					}
					CheckEnemy();

					break;

				// The 2 px forward drift runs from the first tick, before the rise begins;
				// _CHARACTER_KEN's rise of 6 with gravity 0.5 lands on its 26th tick, 52 px
				// further on.
				case _CHARACTER_KEN:
				case _CHARACTER_GOUKI:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 4 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					if ( GetDir() == _Dir_Right )
						AddX(2);
					else
						AddX(-2);

					CheckEnemy();
					break;

				case _CHARACTER_CHUNLI:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 5 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}
					if ( GetDir() == _Dir_Right )
						AddX(2);
					else
						AddX(-2);

					CheckEnemy();
					break;

				case _CHARACTER_SAKURA:
				case _CHARACTER_FELICIA:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 6 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					if ( GetDir() == _Dir_Right )
						AddX(3);
					else
						AddX(-3);

					CheckEnemy();
					break;

				// _CHARACTER_MORRIGAN rises from frame 2 on but moves forward 5 px only while
				// frame 2 is showing.
				case _CHARACTER_MORRIGAN:
					_PlayerAni._end_motion( m_iAniNumber);
					if ( _PlayerAni.GetNow_Motion() >= 2 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}				     
					}
					
					if ( _PlayerAni.GetNow_Motion() == 2 )
					{
						if ( GetDir() == _Dir_Right )
							AddX(5);
						else
							AddX(-5);
					}

					CheckEnemy();

				    break;

				// _CHARACTER_LEILEI's skill two is a level projectile using projectile animation
				// row 1, fired on frame 5; the attack ends with the body animation.
				case _CHARACTER_LEILEI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 5 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,4,0,150,GetDir(),1,0);
					}
					break;

				// _CHARACTER_ZANGIEF's skill two stays on the ground; its slide is the
				// SetDashSpeed impulse that SetAttack loaded.
				case _CHARACTER_ZANGIEF:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					CheckEnemy();
					break;

				case _CHARACTER_IBUKI:
					_PlayerAni._end_motion( m_iAniNumber);
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;
					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}				     

					CheckEnemy();

				    break;
				    
				case _CHARACTER_DAN:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 4 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					CheckEnemy();
					break;
				    
				}
				break;

			// Same paths as _ATTACK_SKILL2_1; only the launch heights loaded by SetAttack differ.
			case _ATTACK_SKILL2_2:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_RYU:
				case _CHARACTER_TABASA:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 3 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
						if ( m_cCharacterType == _CHARACTER_RYU )
						{
							if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
							{
								if ( GetDir() == _Dir_Right )
									AddX(3.5f);
								else
									AddX(-3.5f);
							}
							else
							{
								if ( GetDir() == _Dir_Right )
									AddX(1.5f);
								else
									AddX(-1.5f);
							}
						}

					}
					CheckEnemy();

					break;

				case _CHARACTER_KEN:
				case _CHARACTER_GOUKI:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 4 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					if ( GetDir() == _Dir_Right )
						AddX(2);
					else
						AddX(-2);

					CheckEnemy();
					break;

				case _CHARACTER_CHUNLI:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 5 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}
					if ( GetDir() == _Dir_Right )
						AddX(2);
					else
						AddX(-2);

					CheckEnemy();
					break;

				case _CHARACTER_SAKURA:
				case _CHARACTER_FELICIA:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 6 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					if ( GetDir() == _Dir_Right )
						AddX(3);
					else
						AddX(-3);

					CheckEnemy();
					break;

				case _CHARACTER_MORRIGAN:
					_PlayerAni._end_motion( m_iAniNumber);
					if ( _PlayerAni.GetNow_Motion() >= 2 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}				     
					}
					
					if ( _PlayerAni.GetNow_Motion() == 2 )
					{
						if ( GetDir() == _Dir_Right )
							AddX(5);
						else
							AddX(-5);
					}

					CheckEnemy();

				    break;

				case _CHARACTER_LEILEI:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					if ( _PlayerAni.GetNow_Motion() == 5 && _PlayerAni.Ani_cnt == 0 )
					{
						SetJang(m_fX,m_fY - 30,4,0,150,GetDir(),1,0);
					}
					break;

				case _CHARACTER_ZANGIEF:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					CheckEnemy();
					break;
					
				case _CHARACTER_IBUKI:
					_PlayerAni._end_motion( m_iAniNumber);
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;
					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}				     

					CheckEnemy();

				    break;

				case _CHARACTER_DAN:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 4 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					CheckEnemy();
					break;

				}
				break;
				
			// _CHARACTER_ZANGIEF and _CHARACTER_DAN leap forward and end on landing.
			// _CHARACTER_ZANGIEF's rise of 8 with gravity 0.4 lands on about tick 42, carrying it
			// about 210 px at 5 px per tick.
			case _ATTACK_SKILL3_1:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_ZANGIEF:
					_PlayerAni._end_motion( m_iAniNumber);
					
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;

					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}
					
					if ( GetDir() == _Dir_Right )
						AddX(5);
					else
						AddX(-5);

					CheckEnemy();

					break;
					
				// _CHARACTER_DAN's rise of 7 with gravity 0.6 lands on about tick 25, about 175 px
				// on at 7 px per tick.
				case _CHARACTER_DAN:
					_PlayerAni._end_motion( m_iAniNumber);
					
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;

					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}
					
					if ( GetDir() == _Dir_Right )
						AddX(7);
					else
						AddX(-7);

					CheckEnemy();

					break;

				// Other characters play skill three on the ground, moved by the slide
				// ProcDashSpeed spends, and end with the animation.
				default:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					CheckEnemy();
					break;

				}
				break;

			// Same paths as _ATTACK_SKILL3_1; the slide impulses and launches loaded by SetAttack
			// differ.
			case _ATTACK_SKILL3_2:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_ZANGIEF:
					_PlayerAni._end_motion( m_iAniNumber);
					
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;

					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}
					
					if ( GetDir() == _Dir_Right )
						AddX(5);
					else
						AddX(-5);

					CheckEnemy();

					break;
					
				case _CHARACTER_DAN:
					_PlayerAni._end_motion( m_iAniNumber);
					
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;

					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}
					
					if ( GetDir() == _Dir_Right )
						AddX(7);
					else
						AddX(-7);

					CheckEnemy();

					break;

				default:
					if ( _PlayerAni._end_motion( m_iAniNumber) )
					{
						ClearFlag();
					}

					CheckEnemy();
					break;

				}
				break;

			// _CHARACTER_FELICIA rises from frame 2 and moves forward 5 px only while frame 3
			// shows; _CHARACTER_IBUKI rises at once and moves 5 px forward every tick. Both end on
			// landing.
			case _ATTACK_SKILL4_1:
			case _ATTACK_SKILL4_2:
				switch ( m_cCharacterType )
				{
				case _CHARACTER_FELICIA:
					_PlayerAni._end_motion( m_iAniNumber);

					if ( _PlayerAni.GetNow_Motion() >= 2 )
					{
						m_fY -= m_fJump;
						m_fJump -= m_fGravity;

						if ( m_fY > GetBadak() )
						{
							m_fY = GetBadak();
							ClearFlag();
						}
					}

					if ( _PlayerAni.GetNow_Motion() == 3 )
					{
						if ( GetDir() == _Dir_Right )
							AddX(5);
						else
							AddX(-5);
					}

					CheckEnemy();

					break;
					
				case _CHARACTER_IBUKI:
					_PlayerAni._end_motion( m_iAniNumber);
					m_fY -= m_fJump;
					m_fJump -= m_fGravity;
					if ( m_fY > GetBadak() )
					{
						m_fY = GetBadak();
						ClearFlag();
					}				     
					
					if ( GetDir() == _Dir_Right )
						AddX(5);
					else
						AddX(-5);

					CheckEnemy();
					
					break;
				    
				}
				break;

			}
		}
	}

	/**
	 * Applies a hit to this fighter. cDir is the facing it takes, which the crash checks set
	 * opposite to the attacker's facing or the projectile's direction. fPower 0 means take the
	 * opponent's melee m_fPower; any other value, such as a projectile's m_fJangPower, is the
	 * damage itself. Types 0 and 1 take HP, play a voice line and add effects; types 2 to 4 are
	 * the knockdown stages ProcDamage moves through.
	 */
	void SetDamage(int cDamageType,int cDir,float fPower)
	{
		// ClearFlag first ends any attack, jump, dash, crouch or guard in progress, so a hit
		// interrupts whatever the fighter was doing.
		ClearFlag();
		m_bMoveFlag = true;
		m_bDamageFlag = true;
		m_cDamageType = cDamageType;
		SetDir(cDir);
		if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
		{
			// In arcade mode any hit taken resets Player's attack count, breaking the combo chain.
			Player.getInstance().ResetAttackCount();
			// A light hit in the air knocks the character away instead
			if ( cDamageType == _DAMAGE_TYPE_0 && m_fY < GetBadak() )
			{
				cDamageType = _DAMAGE_TYPE_1;
				m_cDamageType = _DAMAGE_TYPE_1;
			}
		}
		
		// Where a character has several voice lines, GetRandom over the list length picks one.
		if ( cDamageType == _DAMAGE_TYPE_0 || cDamageType == _DAMAGE_TYPE_1 )
		{
			switch ( m_cCharacterType )
			{
			case _CHARACTER_RYU:
				PlayWave("doubledragon_2");
				break;
				
			case _CHARACTER_KEN:
			{
				String szText[]={"xarstul_1","xarstul_3","xarstul_4"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
			case _CHARACTER_CHUNLI:
			{
				String szText[]={"rabbitgirl_2","rabbitgirl_3"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_SAKURA:
				PlayWave("malang_3");
				break;
				
			case _CHARACTER_MORRIGAN:
			{
				String szText[]={"dingo_4","dingo_5"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
				
			}
			case _CHARACTER_LEILEI:
			{
				String szText[]={"roboto_1","roboto_5","roboto_6"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_FELICIA:
			{
				String szText[]={"devil_1","devil_3"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_TABASA:
			{
				String szText[]={"yongal_1","yongal_2"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_ZANGIEF:
			{
				String szText[]={"moai_1","moai_2"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_IBUKI:
			{
				String szText[]={"ninja_4","ninja_5"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_GOUKI:
			{
				String szText[]={"ddungman_3","ddungman_6","ddungman_7"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			case _CHARACTER_DAN:
			{
				String szText[]={"skell_2","skell_3"};
				PlayWave(szText[GameValue.GetInstance().GetRandom(szText.length)]);
				break;
			}
				
			
			}
		}		
		
		switch ( cDamageType )
		{
		case _DAMAGE_TYPE_0:
		    // HP comes off the GameMain pool of the side this fighter plays. With fPower 0 a hit
		    // on the keyboard side costs m_pEnemy.m_fPower, so a _CHARACTER_ZANGIEF second punch
		    // takes 15.
		    if ( GetPlayerType() == _PLAYERTYPE_USER )
		    {
		    	if ( fPower == 0 )
		    		GameMain.GetInstance().SubPlayerHP(GameMain.GetInstance().m_pEnemy.m_fPower);
		    	else
		    		GameMain.GetInstance().SubPlayerHP(fPower);
		    }
		    else
		    {
		    	if ( fPower == 0 )
			    	GameMain.GetInstance().SubEnemyHP(GameMain.GetInstance().m_pUser.m_fPower);
		    	else
		    		GameMain.GetInstance().SubEnemyHP(fPower);
		    }

		    String szText[]={"DAMAGE1","DAMAGE2","DAMAGE3","DAMAGE4"};
		    SoundManager.getInstance().PlaySound(szText[GameValue.GetInstance().GetRandom(4)]);
		    {
		    	// One effect of kind 1 and five of kind 2 are placed by adding GetRandom(60) to x
		    	// - 32 and to y - 60 for each.
		    	int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
		    	int iy = GameValue.GetInstance().GetRandom(60) + (int)m_fY - 60;
		    	EffectManager.GetInstance().AddEffect(1,ix,iy,false);
		    	for ( int ii = 0 ; ii < 5 ; ii++ )
		    	{
		    		ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
		    		iy = GameValue.GetInstance().GetRandom(60) + (int)m_fY - 60;
		    		EffectManager.GetInstance().AddEffect(2,ix,iy,false);
		    	}
		    }

		    m_iAniNumber = _ANI_DAMAGE;
		    break;
		    
		// Type 1 takes HP as type 0 does, then sets a launch of 5 with gravity 0.5 for ProcDamage
		// to play out.
		case _DAMAGE_TYPE_1:
		    if ( GetPlayerType() == _PLAYERTYPE_USER )
		    {
		    	if ( fPower == 0 )
		    		GameMain.GetInstance().SubPlayerHP(GameMain.GetInstance().m_pEnemy.m_fPower);
		    	else
		    		GameMain.GetInstance().SubPlayerHP(fPower);
		    }
		    else
		    {
		    	if ( fPower == 0 )
			    	GameMain.GetInstance().SubEnemyHP(GameMain.GetInstance().m_pUser.m_fPower);
		    	else
		    		GameMain.GetInstance().SubEnemyHP(fPower);
		    }
		    String szText2[]={"DAMAGE1","DAMAGE2","DAMAGE3","DAMAGE4"};
		    SoundManager.getInstance().PlaySound(szText2[GameValue.GetInstance().GetRandom(4)]);
		    {
		    	int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
		    	int iy = GameValue.GetInstance().GetRandom(60) + (int)m_fY - 60;
		    	EffectManager.GetInstance().AddEffect(1,ix,iy,false);
		    	for ( int ii = 0 ; ii < 5 ; ii++ )
		    	{
		    		ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
		    		iy = GameValue.GetInstance().GetRandom(60) + (int)m_fY - 60;
		    		EffectManager.GetInstance().AddEffect(2,ix,iy,false);
		    	}
		    }

		    m_iAniNumber = _ANI_DAMAGE2;
		    m_fJump = 5;
		    m_fGravity = 0.5f;			
			break;
			
		// Type 2 is the bounce after landing: a smaller launch of 3 with no HP loss.
		case _DAMAGE_TYPE_2:
			m_iAniNumber = _ANI_DAMAGE3;
			m_fJump = 3;
			m_fGravity = 0.5f;
			break;
			
		// Type 3 lies down and type 4 gets up; both reset m_iDamageCount.
		case _DAMAGE_TYPE_3:
			m_iDamageCount = 0;
			m_iAniNumber = _ANI_NOOPKI;
			break;
			
		case _DAMAGE_TYPE_4:
			m_iDamageCount = 0;
			m_iAniNumber = _ANI_STANDUP;
			break;
		}

		// Restarting the animation makes each stage begin on its first frame, including stages
		// chained from ProcDamage.
		_PlayerAni._Init();
	}

	/**
	 * Plays out the current damage stage for one tick. From the ground, a type-1 launch pushes the
	 * fighter back 3 px per tick and lands on tick 22, 66 px back; the type-2 bounce of 3 then
	 * lands on tick 14 after another 28 px, and the fighter lies down.
	 */
	void ProcDamage()
	{
		if ( m_bDamageFlag )
		{
			switch ( m_cDamageType )
			{
			// A stagger slides the fighter 3 px against its facing each tick, away from the
			// attacker, until the animation ends.
			case _DAMAGE_TYPE_0:
				if ( GetDir() == _Dir_Right )
					AddX(-3);
				else
					AddX(3);

				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
				}

				break;

			// Landing calls SetDamage for the next stage, which runs ClearFlag, sets the new
			// animation and restarts it; the _end_motion call below then works on the new stage's
			// animation.
			case _DAMAGE_TYPE_1:
				if ( GetDir() == _Dir_Right )
					AddX(-3);
				else
					AddX(3);

				m_fY -= m_fJump;
				m_fJump -= m_fGravity;

				if ( m_fY > GetBadak() )
				{
					m_fY = GetBadak();
					SetDamage(_DAMAGE_TYPE_2,GetDir(),0);
				}

				_PlayerAni._end_motion( m_iAniNumber);
				break;

			case _DAMAGE_TYPE_2:
				if ( GetDir() == _Dir_Right )
					AddX(-2);
				else
					AddX(2);

				m_fY -= m_fJump;
				m_fJump -= m_fGravity;

				if ( m_fY > GetBadak() )
				{
					m_fY = GetBadak();
					SetDamage(_DAMAGE_TYPE_3,GetDir(),0);
				}

				_PlayerAni._end_motion( m_iAniNumber);
				break;

			// Lying down: nothing moves until the animation ends, then the rules below decide
			// whether the fighter gets up.
			case _DAMAGE_TYPE_3:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					// If none of the rules below lets the fighter get up, it stays at type 3 and
					// the same test repeats on the following ticks.
					m_iDamageCount = 0;
					if ( GameMain.GetInstance().m_iGameMode == GameMain.ARCADE_MODE )
					{
						// In arcade mode a downed player with HP left stands up. With HP gone but lives
						// left it stands up with 400 HP and 50 invincible ticks. Otherwise the
						// game-over flag is set once and the player stays down.
						if ( GameMain.GetInstance().m_fPlayerHP > 0 )
						    SetDamage(_DAMAGE_TYPE_4,GetDir(),0);
						else if ( GameMain.GetInstance().m_iPlayerLife > 0 )
						{
							// Spend a life and get back up with full HP
							GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
							GameMain.GetInstance().m_iPlayerLife--;
							GameMain.GetInstance().m_fPlayerHP = GameMain.MAX_HP;
							m_iLifeTime = 50;
							SetDamage(_DAMAGE_TYPE_4,GetDir(),0);
							EnemyManager.GetInstance().SetDamage2();
						}
						else
						{
							if ( !GameMain.GetInstance().m_bGameOver )
							{
								GameMain.GetInstance().m_bGameOver = true;
								SoundManager.getInstance().PlaySound("GAMEOVER");
							}
						}
					}
					else
					{
						// Outside the ending and title states, a fighter stands up only while m_iGameView
						// is below 4.
						if ( GameMain.GetInstance().GetGameState() != GameMain.STATE_ENDING && GameMain.GetInstance().GetGameState() != GameMain.STATE_TITLE )
						{
							if ( GameMain.GetInstance().m_iGameView < 4 )
							    SetDamage(_DAMAGE_TYPE_4,GetDir(),0);
						}
						else
						{
							SetDamage(_DAMAGE_TYPE_4,GetDir(),0);
						}
					}
					
				}
				break;

			case _DAMAGE_TYPE_4:
				if ( _PlayerAni._end_motion( m_iAniNumber) )
				{
					ClearFlag();
					m_iDamageCount = 0;
					// Stand-up invincibility is 50 ticks, except in VS mode. There the enemy AI
					// instead guards for 150 plus GetRandom(40) calls after getting up, unless
					// m_iDifficult is _DIFFICULT_EASY or practice is on.
					if ( GameMain.GetInstance().m_iGameMode != GameMain.VS_MODE )
						m_iLifeTime = 50;
					else
					{
					    if ( GameMain.GetInstance().m_iDifficult != GameMain._DIFFICULT_EASY && !GameMain.GetInstance().m_bPractice )
					    {
					    	// AIMove drops this guard early once the user is neither attacking nor
					    	// has a projectile out.
					    	if ( GetPlayerType() == _PLAYERTYPE_ENEMY )
					    	{
								m_bMoveFlag = true;
								m_bGuardFlag = true;
								m_iAICount = GameValue.GetInstance().GetRandom(40) + 150;
								m_iAIMove = _MOVE_GUARD;
								m_iAniNumber = _ANI_GUARD;
					    	}
					    }
					}
				}
				break;
			}
		}

	}

	void PlayWave(String str)
	{
		 SoundManager.getInstance().PlaySound(str);
	}

	/**
	 * Arcade-mode melee hit test against EnemyManager. VS mode and the enemy fighter are handled by
	 * the crash checks instead.
	 */
	void CheckEnemy()
	{
		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
			return;
		if ( GetPlayerType() == _PLAYERTYPE_ENEMY )
			return;
		
		// Attack-box offsets come from the col tables for the current animation row and frame,
		// relative to the feet. Facing left swaps and negates the x offsets: offsets 10 and 40 at
		// x 100 give 110 to 140 facing right and 60 to 90 facing left.
		int iAni = m_iAniNumber;
		int iNowMotion = _PlayerAni.GetNow_Motion();
		int AttackX1;
		int AttackX2;
		int AttackY1;
		int AttackY2;
		
		// Mirror the attack box when facing left
		if ( GetDir() == _Dir_Right )
		{
			AttackX1 = (int)m_fX + _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackX2 = (int)m_fX + _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		else
		{
			AttackX1 = (int)m_fX - _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackX2 = (int)m_fX - _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		
		// A positive attack type marks an active frame.
		int Attack = _PlayerCol.GetATT(iAni,iNowMotion);

		if ( Attack > 0 )
		{
			// On the first tick of each active frame, EnemyManager.SetDamageFlag is called before
			// the hit test.
			if ( _PlayerAni.Ani_cnt == 0 )
			{
				EnemyManager.GetInstance().SetDamageFlag();
			}
			// A connecting hit calls Player.AddAttackCount; A_ButtonSkill reads the resulting
			// m_iAttackCount to choose the next step of the arcade combo.
			if ( EnemyManager.GetInstance().CheckEnemy(AttackX1,AttackY1,AttackX2,AttackY2,Attack,(int)m_fPower) )
			{
				Player.getInstance().AddAttackCount();
			}
		}
	}

	/**
	 * Arcade test of this fighter's projectile against EnemyManager, using a 60 by 32 px box
	 * centred on the shot, attack type 1 and m_fJangPower as damage. The shot is removed when the
	 * test reports a hit; the enemy side and an empty projectile slot return at once.
	 */
	void CheckEnemyJang()
	{
		if ( GetPlayerType() == _PLAYERTYPE_ENEMY )
			return;
		if ( !m_bJangLife )
			return;

		
		int JAttackX1 = (int)m_fJangX - 30;
		int JAttackX2 = (int)m_fJangX + 30;
		int JAttackY1 = (int)m_fJangY - 16;
		int JAttackY2 = (int)m_fJangY + 16;
		
		if ( EnemyManager.GetInstance().CheckEnemy(JAttackX1,JAttackY1,JAttackX2,JAttackY2,1,(int)m_fJangPower)  )
		{
			 m_bJangLife = false;
		}
	}
	

	/**
	 * Tests this fighter against GameMain's m_pEnemy: body push, then the melee attack box, then
	 * the projectile against the enemy and against the enemy's projectile. Bodies are 40 by 40 px
	 * boxes over the feet and the target's hurt box is 44 by 60; overlapping bodies push this
	 * fighter 5 px against its facing.
	 */
	void CheckEnemyCrash()
	{
		// Push back when the two bodies overlap
		if ( Define.GetInstance().HITCHECK((int)m_fX - 20,(int)m_fY-40,(int)m_fX + 20,(int)m_fY,(int)GameMain.GetInstance().m_pEnemy.m_fX - 20,(int)GameMain.GetInstance().m_pEnemy.m_fY-40,(int)GameMain.GetInstance().m_pEnemy.m_fX+20,(int)GameMain.GetInstance().m_pEnemy.m_fY) )
		{
			if ( GetDir() == _Dir_Right )
				AddX(-5);
			else
				AddX(5);
		}

		// No hit test runs while the enemy is knocked down (type 2 or later), invincible after
		// getting up, or has taken more than 10 type-2 hits; the projectile tests below are
		// skipped too.
		if ( GameMain.GetInstance().m_pEnemy.m_cDamageType >= _DAMAGE_TYPE_2 || GameMain.GetInstance().m_pEnemy.m_iLifeTime > 0 ||
				 GameMain.GetInstance().m_pEnemy.m_iDamageCount > 10 )
			return;

		int iAni = m_iAniNumber;
		int iNowMotion = _PlayerAni.GetNow_Motion();
		int AttackX1;
		int AttackX2;
		int AttackY1;
		int AttackY2;
		
		if ( GetDir() == _Dir_Right )
		{
			AttackX1 = (int)m_fX + _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackX2 = (int)m_fX + _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		else
		{
			AttackX1 = (int)m_fX - _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackX2 = (int)m_fX - _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		
		int Attack = _PlayerCol.GetATT(iAni,iNowMotion);

		if ( Define.GetInstance().HITCHECK(AttackX1,AttackY1,AttackX2,AttackY2,GameMain.GetInstance().m_pEnemy.m_fX-22,GameMain.GetInstance().m_pEnemy.m_fY-60,GameMain.GetInstance().m_pEnemy.m_fX+22,GameMain.GetInstance().m_pEnemy.m_fY) )
		{

			if ( Attack > 0 )
			{
				// SetATTClear is applied to this animation frame as soon as it connects, before
				// the guard test, so it applies to guarded and clean hits alike.
				_PlayerCol.SetATTClear(iAni,iNowMotion);
				// A guarded hit does no damage: both fighters freeze 100 ms and an effect of kind
				// 3 is placed near the target.
				if ( GameMain.GetInstance().m_pEnemy.m_bGuardFlag )
				{
					PlayWave("GUARD");
					SetHitTime(100);
					GameMain.GetInstance().m_pEnemy.SetHitTime(100);				
					{
						int ix = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pEnemy.m_fX - 32;
				    	int iy = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pEnemy.m_fY - 60;
						EffectManager.GetInstance().AddEffect(3,ix,iy,false);
					}
				}
				else
				{
					if ( GameValue.GetInstance().GetProbabilty(0.01f) )
					{
						if ( GameMain.GetInstance().m_bPractice )
							;
					}
					
					switch ( Attack )
					{
					// Type 1 staggers a target standing idle on the ground with no damage stage,
					// and launches one that is jumping, dashing, back dashing, in a sky skill or
					// already launched.
					case _ATTACK_TYPE_1:
						if ( GameMain.GetInstance().m_pEnemy.m_cDamageType < _DAMAGE_TYPE_1 && !GameMain.GetInstance().m_pEnemy.m_bSkyFlag && !GameMain.GetInstance().m_pEnemy.m_bDashFlag
								&& !GameMain.GetInstance().m_pEnemy.m_bBackDashFlag && !GameMain.GetInstance().m_pEnemy.m_bJumpFlag )
						{
							if ( GetDir() == _Dir_Right )
								GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_0,_Dir_Left,0);
							else
								GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_0,_Dir_Right,0);
						}
						else
						{
							if ( GetDir() == _Dir_Right )
								GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,0);
							else
								GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,0);
						}

						break;
						
					// Type 2 launches in every case and raises the target's m_iDamageCount, which
					// stops further hits once above 10.
					case _ATTACK_TYPE_2:
						GameMain.GetInstance().m_pEnemy.m_iDamageCount++;

						if ( GetDir() == _Dir_Right )
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,0);
						else
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,0);
						break;
					}

					// A clean melee hit freezes both fighters for 200 ms.
					SetHitTime(200);
					GameMain.GetInstance().m_pEnemy.SetHitTime(200);
				}
			}
		}

		// The projectile box is 60 by 32 px around the shot's centre.
		if ( m_bJangLife )
		{
			int JAttackX1 = (int)m_fJangX - 30;
			int JAttackX2 = (int)m_fJangX + 30;
			int JAttackY1 = (int)m_fJangY - 16;
			int JAttackY2 = (int)m_fJangY + 16;
			
			if ( Define.GetInstance().HITCHECK(JAttackX1,JAttackY1,JAttackX2,JAttackY2,GameMain.GetInstance().m_pEnemy.m_fX-22,GameMain.GetInstance().m_pEnemy.m_fY-60,GameMain.GetInstance().m_pEnemy.m_fX+22,GameMain.GetInstance().m_pEnemy.m_fY) )
			{
				if ( GameMain.GetInstance().m_pEnemy.m_bGuardFlag )
				{
					 PlayWave("GUARD");
					 SetHitTime(50);
					 GameMain.GetInstance().m_pEnemy.SetHitTime(50);
					 
					 int ix = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pEnemy.m_fX - 32;
				     int iy = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pEnemy.m_fY - 60;
					 EffectManager.GetInstance().AddEffect(3,ix,iy,false);
				}
				else
				{
					// The stagger-or-launch rule matches melee type 1, but the facing comes from
					// m_cJangBan and the damage from m_fJangPower.
					if ( !GameMain.GetInstance().m_pEnemy.m_bJumpFlag && !GameMain.GetInstance().m_pEnemy.m_bDashFlag && !GameMain.GetInstance().m_pEnemy.m_bSkyFlag &&
						 GameMain.GetInstance().m_pEnemy.m_cDamageType < _DAMAGE_TYPE_1 && !GameMain.GetInstance().m_pEnemy.m_bBackDashFlag )
					{
						if ( GameValue.GetInstance().GetProbabilty(0.01f) && !GameMain.GetInstance().m_bPractice )
						     EffectManager.GetInstance().AddEffect(4,GameMain.GetInstance().m_pEnemy.m_fX,GameMain.GetInstance().m_pEnemy.m_fY,false);
						if ( m_cJangBan == _Dir_Right )
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_0,_Dir_Left,m_fJangPower);
						else
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_0,_Dir_Right,m_fJangPower);
					}
					else
					{
						if ( GameValue.GetInstance().GetProbabilty(0.01f) && !GameMain.GetInstance().m_bPractice )
						     EffectManager.GetInstance().AddEffect(4,GameMain.GetInstance().m_pEnemy.m_fX,GameMain.GetInstance().m_pEnemy.m_fY,false);

						if ( m_cJangBan == _Dir_Right )
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,m_fJangPower);
						else
							GameMain.GetInstance().m_pEnemy.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,m_fJangPower);
					}

					// Only the target freezes for a projectile hit, 50 ms.
					GameMain.GetInstance().m_pEnemy.SetHitTime(50);
				}

				// The shot is removed after touching the target, guarded or not.
				m_bJangLife = false;
			}

			// Two projectiles cancel each other out
			if ( GameMain.GetInstance().m_pEnemy.m_bJangLife )
			{
				if ( Define.GetInstance().HITCHECK(JAttackX1,JAttackY1,JAttackX2,JAttackY2,GameMain.GetInstance().m_pEnemy.m_fJangX - 30,GameMain.GetInstance().m_pEnemy.m_fJangY - 16,GameMain.GetInstance().m_pEnemy.m_fJangX+30, GameMain.GetInstance().m_pEnemy.m_fJangY + 16) )
				{
					m_bJangLife = false;
					GameMain.GetInstance().m_pEnemy.m_bJangLife = false;
				}
			}
		}
	}

	/**
	 * Mirror of CheckEnemyCrash for the other side, tested against GameMain's m_pUser. It checks
	 * the target's damage stage and hit count before the attack box, and its projectile part does
	 * not test shot against shot; the cancel in CheckEnemyCrash already clears both shots.
	 */
	void CheckUserCrash()
	{
		if ( Define.GetInstance().HITCHECK(m_fX - 20, m_fY - 40, m_fX + 20,m_fY,GameMain.GetInstance().m_pUser.m_fX - 20 , GameMain.GetInstance().m_pUser.m_fY - 40,GameMain.GetInstance().m_pUser.m_fX + 20,GameMain.GetInstance().m_pUser.m_fY) )
		{
			if ( GetDir() == _Dir_Right )
				AddX(-5);
			else
				AddX(5);
		}

		if ( GameMain.GetInstance().m_pUser.m_cDamageType >= _DAMAGE_TYPE_2 ||
				 GameMain.GetInstance().m_pUser.m_iDamageCount > 10 )
			return;


		int iAni = m_iAniNumber;
		int iNowMotion = _PlayerAni.GetNow_Motion();
		int AttackX1;
		int AttackX2;
		int AttackY1;
		int AttackY2;
		
		if ( GetDir() == _Dir_Right )
		{
			AttackX1 = (int)m_fX + _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackX2 = (int)m_fX + _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		else
		{
			AttackX1 = (int)m_fX - _PlayerCol.GetAX2(iAni,iNowMotion);
			AttackX2 = (int)m_fX - _PlayerCol.GetAX1(iAni,iNowMotion);
			AttackY1 = (int)m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2 = (int)m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
		}
		
		int Attack = _PlayerCol.GetATT(iAni,iNowMotion);

		if ( Define.GetInstance().HITCHECK(AttackX1,AttackY1,AttackX2,AttackY2,GameMain.GetInstance().m_pUser.m_fX-22,GameMain.GetInstance().m_pUser.m_fY-60,GameMain.GetInstance().m_pUser.m_fX+22,GameMain.GetInstance().m_pUser.m_fY) )
		{
			

			if ( Attack > 0 )
			{
				_PlayerCol.SetATTClear(iAni,iNowMotion);
				if ( GameMain.GetInstance().m_pUser.m_bGuardFlag )
				{
					PlayWave("GUARD");
					SetHitTime(100);
					GameMain.GetInstance().m_pUser.SetHitTime(100);				
					{
						int ix = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pUser.m_fX - 32;
				    	int iy = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pUser.m_fY - 60;
						EffectManager.GetInstance().AddEffect(3,ix,iy,false);
					}
				}
				else
				{
					switch ( Attack )
					{
					case _ATTACK_TYPE_1:
						if ( GameMain.GetInstance().m_pUser.m_cDamageType < _DAMAGE_TYPE_1 && !GameMain.GetInstance().m_pUser.m_bDashFlag &&
								 !GameMain.GetInstance().m_pUser.m_bSkyFlag && !GameMain.GetInstance().m_pUser.m_bJumpFlag
								 && !GameMain.GetInstance().m_pUser.m_bBackDashFlag &&  !GameMain.GetInstance().m_pUser.m_bJumpFlag )
						{
							if ( GetDir() == _Dir_Right )
								GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_0,_Dir_Left,0);
							else
								GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_0,_Dir_Right,0);
						}
						else
						{
							if ( GetDir() == _Dir_Right )
								GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,0);
							else
								GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,0);
						}

						break;
						
					case _ATTACK_TYPE_2:
						GameMain.GetInstance().m_pUser.m_iDamageCount++;
						if ( GetDir() == _Dir_Right )
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,0);
						else
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,0);
						break;
					}

					SetHitTime(200);
					GameMain.GetInstance().m_pUser.SetHitTime(200);
				}
			}
		}
		
		if ( m_bJangLife )
		{
			int JAttackX1 = (int)m_fJangX - 30;
			int JAttackX2 = (int)m_fJangX + 30;
			int JAttackY1 = (int)m_fJangY - 16;
			int JAttackY2 = (int)m_fJangY + 16;
			
			if ( Define.GetInstance().HITCHECK(JAttackX1,JAttackY1,JAttackX2,JAttackY2,GameMain.GetInstance().m_pUser.m_fX-22,GameMain.GetInstance().m_pUser.m_fY-60,GameMain.GetInstance().m_pUser.m_fX+22,GameMain.GetInstance().m_pUser.m_fY) )
			{
				if ( GameMain.GetInstance().m_pUser.m_bGuardFlag )
				{
					PlayWave("GUARD");
					SetHitTime(50);
					GameMain.GetInstance().m_pUser.SetHitTime(50);

					int ix = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pUser.m_fX - 32;
				    int iy = GameValue.GetInstance().GetRandom(60) + (int)GameMain.GetInstance().m_pUser.m_fY - 60;
					EffectManager.GetInstance().AddEffect(3,ix,iy,false);
				}
				else
				{
					if ( !GameMain.GetInstance().m_pUser.m_bJumpFlag && !GameMain.GetInstance().m_pUser.m_bDashFlag && !GameMain.GetInstance().m_pUser.m_bSkyFlag &&
							 GameMain.GetInstance().m_pUser.m_cDamageType < _DAMAGE_TYPE_1 && !GameMain.GetInstance().m_pUser.m_bBackDashFlag )
					{						
						if ( m_cJangBan == _Dir_Right )
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_0,_Dir_Left,m_fJangPower);
						else
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_0,_Dir_Right,m_fJangPower);
					}
					else
					{
						if ( m_cJangBan == _Dir_Right )
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Left,m_fJangPower);
						else
							GameMain.GetInstance().m_pUser.SetDamage(_DAMAGE_TYPE_1,_Dir_Right,m_fJangPower);
					}

					GameMain.GetInstance().m_pUser.SetHitTime(50);
				}

				m_bJangLife = false;
			}
		}
	}

	
    /**
     * Raises a guard only while the enemy is attacking or has a projectile out; otherwise the walk
     * that called it goes on. Setting m_bMoveFlag makes KeyProc return early until ProcGuard
     * releases the guard.
     */
    void SetGuard()
	{
		 if ( GameMain.GetInstance().m_pEnemy.m_bAttackFlag || GameMain.GetInstance().m_pEnemy.m_bJangLife )
		 {
			 m_bMoveFlag = true;
			 m_bGuardFlag = true;
			 SetSaveBan(_NONE_KEY);
			 m_iAniNumber = _ANI_GUARD;
		 }
	}
	
	/**
	 * Keeps a keyboard-side guard only while the back key is held, left when facing right and
	 * right when facing left, and the enemy still attacks or has a shot out; either condition
	 * failing ends it with ClearFlag. The enemy side's guard is ended in AIMove instead.
	 */
	void ProcGuard()
	{
		if ( m_bGuardFlag && m_cPlayerType != _PLAYERTYPE_ENEMY )
		{
			if ( GetDir() == _Dir_Right )
			{
				if ( !KeyCommand.GetInstance().LTKey() || (!GameMain.GetInstance().m_pEnemy.m_bAttackFlag && !GameMain.GetInstance().m_pEnemy.m_bJangLife ) )
					ClearFlag();
			}
			else
			{
				if ( !KeyCommand.GetInstance().RTKey() ||  (!GameMain.GetInstance().m_pEnemy.m_bAttackFlag && !GameMain.GetInstance().m_pEnemy.m_bJangLife )  )
					ClearFlag();					
			}
		}
	}
	
	/**
	 * Picks the computer fighter's next action when it is idle, as a number 1 to 13 in m_iAIRandom
	 * that the switch turns into a walk, dash, attack, jump, skill or guard. The choice starts
	 * random, is overridden by distance beyond 240 px, and may then be overridden again by a guard
	 * while the user attacks.
	 */
	void AIProc()
	{
		// The distance is refreshed before the busy test, so AIMove reads a current value even
		// while an action runs.
		m_iDistance = Math.abs((int)GameMain.GetInstance().m_pUser.m_fX - (int)m_fX) ;
		
		if ( m_bMoveFlag || m_bDamageFlag || m_bAttackFlag || m_bGuardFlag || m_bJumpFlag || m_bGuardFlag )
			return;
		


		// GetRandom(m_iDifficult) picks the action. Only 1 to 13 do anything, so a larger
		// m_iDifficult leaves more idle calls. The ending and title states use the range of 15.
		if ( GameMain.GetInstance().GetGameState() != GameMain.STATE_ENDING && GameMain.GetInstance().GetGameState() != GameMain.STATE_TITLE )
		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(GameMain.GetInstance().m_iDifficult);
		}
		else
		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(15);
		}
		
		// Far away: dash in, or throw a projectile if the character has one
		if ( m_iDistance > 240 )
		{
			// Beyond 240 px the dash (3) is chosen with chance 0.3 + 0.7 × 0.5 = 0.65; the other
			// 0.35 throws skill one (9) for the five projectile characters listed when no shot is
			// alive, and dashes otherwise.
			if ( GameValue.GetInstance().GetProbabilty(0.7) )
			{
				if ( GameValue.GetInstance().GetProbabilty(0.5) )
				{
					m_iAIRandom = 3;
				}
				else
				{
					if ( m_cCharacterType == _CHARACTER_RYU || m_cCharacterType == _CHARACTER_KEN || 
							 m_cCharacterType == _CHARACTER_GOUKI || m_cCharacterType == _CHARACTER_CHUNLI ||
							 m_cCharacterType == _CHARACTER_SAKURA )
					{
						if ( !m_bJangLife )
						    m_iAIRandom = 9;
						else
							m_iAIRandom = 3;
					}
					else
						m_iAIRandom = 3;
				}
			}
			else
			{
				m_iAIRandom = 3;
			}
		}			


		// Guard more often on harder difficulties
		if ( GameMain.GetInstance().m_pUser.m_bAttackFlag || GameMain.GetInstance().m_pUser.m_bJangLife )
		{
			// Chance of switching to a guard while the user attacks: 1% per call by default, 5%,
			// 10% and 20% for normal, hard and very hard.
			double dProbability = 0.01;
			if ( GameMain.GetInstance().m_iDifficult == GameMain._DIFFICULT_NORMAL )
				dProbability = 0.05;
			if ( GameMain.GetInstance().m_iDifficult == GameMain._DIFFICULT_HARD )
				dProbability = 0.10;
			if ( GameMain.GetInstance().m_iDifficult == GameMain._DIFFICULT_VERYHARD )
				dProbability = 0.2;

			// This runs after the distance rule, so a guard can replace a far-range dash or throw.
			if ( GameValue.GetInstance().GetProbabilty(dProbability) )
			{
				m_iAIRandom = 13;
			}
		}

        switch ( m_iAIRandom )
		{
		// Cases 1 and 2 walk left and right in screen terms, not toward or away from the user, for
		// GetRandom(40) + 20 counts of AIMove.
		case 1:
			m_bMoveFlag = true;
			m_iAICount = GameValue.GetInstance().GetRandom(40) + 20;
			m_iAIMove = _MOVE_LEFTWALK;
			m_iAniNumber = _ANI_WALK;
			break;
			
		case 2:
			m_bMoveFlag = true;
			m_iAICount = GameValue.GetInstance().GetRandom(40) + 20;
			m_iAIMove = _MOVE_RIGHTWALK;
			m_iAniNumber = _ANI_WALK;
			break;
			
		// A dash heads the way the fighter faces; the movement itself comes from ProcDash through
		// m_bDashFlag, and AIMove turns it into a dash attack when close.
		case 3:
			m_bMoveFlag = true;
			m_bDashFlag = true;
			m_iAICount = GameValue.GetInstance().GetRandom(40) + 50;
			if ( GetDir() == _Dir_Right )
				m_iAIMove = _MOVE_RIGHTDASH;
			else
				m_iAIMove = _MOVE_LEFTDASH;
			m_iAniNumber = _ANI_DASH;
			break;
			
		case 4:
			m_iAniNumber = _ANI_PUNCH;
			SetAttack(_ATTACK_PUNCH);
			break;

		case 5:
			m_iAniNumber = _ANI_KICK;
			SetAttack(_ATTACK_KICK);
			break;

		case 6:
			m_iAniNumber = _ANI_PUNCH2;
			SetAttack(_ATTACK_PUNCH2);
			break;

		case 7:
			m_iAniNumber = _ANI_KICK2;
			SetAttack(_ATTACK_KICK2);
			break;

		case 8:
			m_iAniNumber = _ANI_JUMP;
			m_bJumpFlag = true;
			// GetRandom(3) picks the jump: 1 right, 2 left, any other value straight up.
			int iRandom = GameValue.GetInstance().GetRandom(3);
			GetJumpPower();
			if ( iRandom == 1 )
			    SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
			else if ( iRandom == 2 )
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
			else
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_UP);
			
			m_iAIMove = _MOVE_JUMP;
			break;

		case 9:
			if ( GameValue.GetInstance().GetRandom(2) == 1 )
			{
				m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
			}
			else
			{
				m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
			}
			break;

		// Skills two and three set m_bSkyFlag before SetAttack, so the fighter counts as airborne
		// from the first tick.
		case 10:
			m_bSkyFlag = true;
			if ( GameValue.GetInstance().GetRandom(2) == 1 )
			{
				m_iAniNumber = _ANI_SKILL2;
				SetAttack(_ATTACK_SKILL2_2);
			}
			else
			{
				m_iAniNumber = _ANI_SKILL2;
				SetAttack(_ATTACK_SKILL2_2);
			}
			break;

		case 11:
			m_bSkyFlag = true;
			if ( GameValue.GetInstance().GetRandom(2) == 1 )
			{
				m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_1);
			}
			else
			{
				m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_1);
			}
			break;

		// Only _CHARACTER_FELICIA and _CHARACTER_IBUKI have a fourth skill; for others this choice
		// does nothing this call.
		case 12:
			if ( m_cCharacterType == _CHARACTER_FELICIA || m_cCharacterType == _CHARACTER_IBUKI )
			{
				m_bSkyFlag = true;
				if ( GameValue.GetInstance().GetRandom(2) == 1 )
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_1);
				}
				else
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_1);
				}
			}

			break;

		// A guard held for GetRandom(40) + 100 counts unless AIMove drops it earlier.
		case 13:
			m_bMoveFlag = true;
			m_bGuardFlag = true;
			m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
			m_iAIMove = _MOVE_GUARD;
			m_iAniNumber = _ANI_GUARD;
			break;
			
			
		default:
			break;
		}
	}

	/**
	 * Carries out the computer fighter's current move each tick while it is busy and not hit,
	 * attacking or jumping. Walks step GetWalkSpeed; dashes are moved by ProcDash and here only
	 * switch to a dash attack once the user is within 20 px (left dash) or 50 px (right dash); a
	 * guard ends as soon as the user stops attacking and has no shot out.
	 */
	void AIMove()
	{
		if ( m_bMoveFlag && !m_bDamageFlag && !m_bAttackFlag && !m_bJumpFlag )
		{
			switch ( m_iAIMove )
			{
			case _MOVE_LEFTWALK:
				AddX(-GetWalkSpeed());
				break;
				
			case _MOVE_RIGHTWALK:
				AddX(GetWalkSpeed());
				break;
				
			case _MOVE_LEFTDASH:
				if ( m_iDistance < 20 )
				{
					if ( GameValue.GetInstance().GetRandom(2) == 1 )
					{
						m_iAniNumber = _ANI_DASH_PUNCH;
						GetDashPower(0);
						SetAttack(_ATTACK_DASH_PUNCH);
					}
					else
					{
						GetDashPower(1);
						m_iAniNumber = _ANI_DASH_KICK;
						SetAttack(_ATTACK_DASH_KICK);
					}
				}
				break;
				
			case _MOVE_RIGHTDASH:
				if ( m_iDistance < 50 )
				{
					if ( GameValue.GetInstance().GetRandom(2) == 1 )
					{
						m_iAniNumber = _ANI_DASH_PUNCH;
						GetDashPower(0);
						SetAttack(_ATTACK_DASH_PUNCH);
					}
					else
					{
						GetDashPower(1);
						m_iAniNumber = _ANI_DASH_KICK;
						SetAttack(_ATTACK_DASH_KICK);
					}
				}
				break;

			case _MOVE_JUMP:
				if ( m_iDistance < 50 )
				{
					if ( GameValue.GetInstance().GetRandom(2) == 1 )
					{
						m_iAniNumber = _ANI_JUMPPUNCH;
					}
					else
					{
						m_iAniNumber = _ANI_JUMPKICK;
					}
				}
				break;
				
			case _MOVE_BACKDASH:
				if (GetDir() == _Dir_Right)
					AddX(-GetDashSpeed());
				else
					AddX(GetDashSpeed());

				break;

			case _MOVE_GUARD:
				if ( !GameMain.GetInstance().m_pUser.m_bAttackFlag && !GameMain.GetInstance().m_pUser.m_bJangLife )
				{
					m_bMoveFlag = false;
					m_bGuardFlag = false;
				}
				break;
				
			}

			// m_iAICount is compared before it is decremented, so a count of N runs N + 2 ticks:
			// an AI walk started with 20 lasts 22 ticks, 44 px at the default walk speed. Reaching
			// the end clears the guard and move flags.
			if ( m_iAICount-- < 0 )
			{
				m_bGuardFlag = false;
				m_bMoveFlag = false;
			}
				
		}
	}

	/**
	 * A button. Outside VS and survival it runs the arcade rules: skill one in the facing
	 * direction when no projectile is alive, the skill-three command, or else the combo chain
	 * below. In VS and survival, skill one in the facing direction fires _ATTACK_SKILL1_1, skill
	 * two fires _ATTACK_SKILL2_1 for characters other than _CHARACTER_LEILEI, and otherwise it
	 * punches, crouching or standing.
	 */
	void A_ButtonSkill()
	{
		if ( GameMain.GetInstance().m_iGameMode != GameMain.VS_MODE && GameMain.GetInstance().m_iGameMode != GameMain.SURVIVAL_MODE )
		{
			if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left &&
					 !m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right &&
		    		!m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
		    {
		    	m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_2);
		    }
		    else
		    {               
		      	// Combo chain resets after 800 ms without an attack
		      	long lNow = System.currentTimeMillis();
				if (lNow - Player.getInstance().m_lContinueAttackTime >= 800)
					Player.getInstance().m_iAttackCount=0;
		    	
				// Combo steps follow Player's m_iAttackCount: 0 and 1 punch, 2 kicks, and 3 or
				// more resets the count and plays the finisher. The count rises through
				// AddAttackCount when CheckEnemy connects, so misses do not advance the chain.
				if (Player.getInstance().m_iAttackCount == 0)
				{
					m_iAniNumber = _ANI_PUNCH;
					SetAttack(_ATTACK_PUNCH);
				}
				else if (Player.getInstance().m_iAttackCount == 1)
				{
					m_iAniNumber = _ANI_PUNCH;
					SetAttack(_ATTACK_PUNCH);
				}
				else if (Player.getInstance().m_iAttackCount == 2)
				{
					m_iAniNumber = _ANI_KICK;
					SetAttack(_ATTACK_KICK);
				}
				else if (Player.getInstance().m_iAttackCount >= 3)
				{
					// The finisher is _ATTACK_PUNCH2 when GameMain's selected character is
					// _CHARACTER_LEILEI and _ATTACK_SKILL2_2 otherwise.
					Player.getInstance().m_iAttackCount = 0;
					
					if (GameMain.GetInstance().m_iSelectCharacter == _CHARACTER_LEILEI)
					{
					  m_iAniNumber = _ANI_PUNCH2;
					  SetAttack(_ATTACK_PUNCH2);
					}
					else
					{
					  m_iAniNumber = _ANI_SKILL2;
					  SetAttack(_ATTACK_SKILL2_2);					
					}
				}				
			}
		}
		else
		{
			switch ( m_cCharacterType )
			{
			case _CHARACTER_LEILEI:
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left &&
			    		!m_bJangLife)
			    {
			    	m_iAniNumber = _ANI_SKILL1;
					SetAttack(_ATTACK_SKILL1_1);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right &&
			    		!m_bJangLife)
			    {
			    	m_iAniNumber = _ANI_SKILL1;
					SetAttack(_ATTACK_SKILL1_1);
			    }
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_PUNCH;
						SetAttack(_ATTACK_SITDOWN_PUNCH);
					}
					else
					{
						m_iAniNumber = _ANI_PUNCH;
						SetAttack(_ATTACK_PUNCH);
					}
			    }
				break;

			default:
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left &&
			    		!m_bJangLife)
			    {
			    	m_iAniNumber = _ANI_SKILL1;
					SetAttack(_ATTACK_SKILL1_1);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right &&
			    		!m_bJangLife)
			    {
			    	m_iAniNumber = _ANI_SKILL1;
					SetAttack(_ATTACK_SKILL1_1);
			    }
			    else 	if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_1);
					}
					else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_1);
					}
					else
				    {
						if ( m_bDownFlag )
						{
							m_iAniNumber = _ANI_SITDOWN_PUNCH;
							SetAttack(_ATTACK_SITDOWN_PUNCH);
						}
						else
						{
							m_iAniNumber = _ANI_PUNCH;
							SetAttack(_ATTACK_PUNCH);
						}
				    }
				break;
			}
		}
	}
	
	/**
	 * B button. VS mode maps the skill1 command entered against the facing to skill3, and survival
	 * mode uses the dedicated skill3 command. Other modes jump instead.
	 */
	void B_ButtonSkill()
	{
		if ( GameMain.GetInstance().m_iGameMode == GameMain.VS_MODE )
		{
			switch ( m_cCharacterType )
			{
			case _CHARACTER_LEILEI:
			    // The skill-one command entered against the facing gives skill three;
			    // _CHARACTER_LEILEI also takes skill two on B from the skill-two command.
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left)
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else 	if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_1);
					}
					else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_1);
					}
					else
				    {
						if ( m_bDownFlag )
						{
							m_iAniNumber = _ANI_SITDOWN_KICK;
							SetAttack(_ATTACK_SITDOWN_KICK);
						}
						else
						{
							m_iAniNumber = _ANI_KICK;
							SetAttack(_ATTACK_KICK);
						}
				    }
				break;

			// _CHARACTER_FELICIA and _CHARACTER_IBUKI map the skill-two command to their fourth
			// skill.
			case _CHARACTER_FELICIA:
			case _CHARACTER_IBUKI:
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
		    {
		    	m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_1);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left )
		    {
		    	m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_1);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
			{
				m_iAniNumber = _ANI_SKILL4;
				SetAttack(_ATTACK_SKILL4_1);
			}
			else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
			{
				m_iAniNumber = _ANI_SKILL4;
				SetAttack(_ATTACK_SKILL4_1);
			}
		    else
		    {
		    	if ( m_bDownFlag )
				{
					m_iAniNumber = _ANI_SITDOWN_KICK;
					SetAttack(_ATTACK_SITDOWN_KICK);
				}
				else
				{
					m_iAniNumber = _ANI_KICK;
					SetAttack(_ATTACK_KICK);
				}
		    }
				break;
				
			default:
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left)
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
						SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK;
						SetAttack(_ATTACK_KICK);
					}
			    }
			    break;
			}
		}
		else if ( GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
		{
			switch ( m_cCharacterType )
			{
			case _CHARACTER_LEILEI:
			    // Survival uses the single _COMMAND_SKILL3 command for skill three, whatever the
			    // facing.
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
				{
					m_iAniNumber = _ANI_SKILL2;
					SetAttack(_ATTACK_SKILL2_1);
				}
				else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
				{
					m_iAniNumber = _ANI_SKILL2;
					SetAttack(_ATTACK_SKILL2_1);
				}
					else
				    {
						if ( m_bDownFlag )
						{
							m_iAniNumber = _ANI_SITDOWN_KICK;
							SetAttack(_ATTACK_SITDOWN_KICK);
						}
						else
						{
							m_iAniNumber = _ANI_KICK;
							SetAttack(_ATTACK_KICK);
						}
				    }
				break;

			case _CHARACTER_FELICIA:
			case _CHARACTER_IBUKI:
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
		    {
		    	m_iAniNumber = _ANI_SKILL3;
				SetAttack(_ATTACK_SKILL3_1);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
			{
				m_iAniNumber = _ANI_SKILL4;
				SetAttack(_ATTACK_SKILL4_1);
			}
			else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
			{
				m_iAniNumber = _ANI_SKILL4;
				SetAttack(_ATTACK_SKILL4_1);
			}
		    else
		    {
		    	if ( m_bDownFlag )
				{
					m_iAniNumber = _ANI_SITDOWN_KICK;
					SetAttack(_ATTACK_SITDOWN_KICK);
				}
				else
				{
					m_iAniNumber = _ANI_KICK;
					SetAttack(_ATTACK_KICK);
				}
		    }
				break;
				
			default:
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_1);
			    }
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
						SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK;
						SetAttack(_ATTACK_KICK);
					}
			    }
			    break;
			}
		}
		else
		{
			// Outside versus modes the B button jumps toward the last walk direction
			m_iAniNumber = _ANI_JUMP;
			GetJumpPower();
			if ( GetSaveBan() == _RT_KEY )
			    SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_RIGHTUP);
			else if ( GetSaveBan() == _LT_KEY )
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_LEFTUP);
			else
				SetJumpPower(m_fTempJumpPower, m_fTempGravity,_JUMP_DIR_UP);
			
		}
	}
	
	/**
	 * C button, called from KeyProc and ProcSitDown only in VS and survival. It fires the stronger
	 * variants: _ATTACK_SKILL1_2 for skill one in the facing direction while no projectile is
	 * alive, _ATTACK_SKILL2_2 for skill two except for _CHARACTER_LEILEI, and otherwise the
	 * crouching punch or the second punch.
	 */
	void C_ButtonSkill()
	{
		switch ( m_cCharacterType )
		{
			
		case _CHARACTER_LEILEI:
		    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left &&
		    		!m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right &&
		    		!m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else
		    {
				
				if ( m_bDownFlag )
				{
					m_iAniNumber = _ANI_SITDOWN_PUNCH;
					SetAttack(_ATTACK_SITDOWN_PUNCH);
				}
				else
				{
					m_iAniNumber = _ANI_PUNCH2;
					SetAttack(_ATTACK_PUNCH2);
				}
		    }
			break;

		default:
		    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left &&
		    		!m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right &&
		    		!m_bJangLife)
		    {
		    	m_iAniNumber = _ANI_SKILL1;
				SetAttack(_ATTACK_SKILL1_2);
		    }
		    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
			{
				m_iAniNumber = _ANI_SKILL2;
				SetAttack(_ATTACK_SKILL2_2);
			}
			else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
			{
				m_iAniNumber = _ANI_SKILL2;
				SetAttack(_ATTACK_SKILL2_2);
			}
		    else
		    {
				if ( m_bDownFlag )
				{
					m_iAniNumber = _ANI_SITDOWN_PUNCH;
					SetAttack(_ATTACK_SITDOWN_PUNCH);
				}
				else
				{
					m_iAniNumber = _ANI_PUNCH2;
					SetAttack(_ATTACK_PUNCH2);
				}
		    }
		    break;
		}
	}

	/**
	 * D button, called in VS and survival. Survival uses _COMMAND_SKILL3 for _ATTACK_SKILL3_2, and
	 * VS uses the skill-one command entered against the facing. _CHARACTER_LEILEI turns skill one
	 * in the facing direction into _ATTACK_SKILL2_2, and _CHARACTER_FELICIA and _CHARACTER_IBUKI
	 * turn skill two into _ATTACK_SKILL4_2. The fallback is the crouching kick or the second kick,
	 * a plain kick for those two.
	 */
	void D_ButtonSkill()
	{
		switch ( m_cCharacterType )
		{
			
		case _CHARACTER_LEILEI:
			if ( GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left )
				{
					m_iAniNumber = _ANI_SKILL2;
					SetAttack(_ATTACK_SKILL2_2);
				}
				else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right )
				{
					m_iAniNumber = _ANI_SKILL2;
					SetAttack(_ATTACK_SKILL2_2);
				}
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
						SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK2;
						SetAttack(_ATTACK_KICK2);
					}
			    }
			}
			else
			{
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left)
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else 	if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Left )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_2);
					}
					else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Right )
					{
						m_iAniNumber = _ANI_SKILL2;
						SetAttack(_ATTACK_SKILL2_2);
					}
				    else
				    {
						if ( m_bDownFlag )
						{
							m_iAniNumber = _ANI_SITDOWN_KICK;
							SetAttack(_ATTACK_SITDOWN_KICK);
						}
						else
						{
							m_iAniNumber = _ANI_KICK2;
							SetAttack(_ATTACK_KICK2);
						}
				    }

			}
			break;
			
		case _CHARACTER_IBUKI:
		case _CHARACTER_FELICIA:
			if ( GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_2);
				}
				else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_2);
				}
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
						SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK;
						SetAttack(_ATTACK_KICK);
					}
			    }
			}
			else
			{
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left)
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
				else 	if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == _Dir_Left )
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_2);
				}
				else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == _Dir_Right )
				{
					m_iAniNumber = _ANI_SKILL4;
					SetAttack(_ATTACK_SKILL4_2);
				}
		    else
		    {
				if ( m_bDownFlag )
				{
					m_iAniNumber = _ANI_SITDOWN_KICK;
					SetAttack(_ATTACK_SITDOWN_KICK);
				}
				else
				{
					m_iAniNumber = _ANI_KICK;
					SetAttack(_ATTACK_KICK);
				}
		    }
			}
			break;
			
		default:
			if ( GameMain.GetInstance().m_iGameMode == GameMain.SURVIVAL_MODE )
			{
				if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") )
				{
					m_iAniNumber = _ANI_SKILL3;
				    SetAttack(_ATTACK_SKILL3_2);
				}
				else
				{
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
					    SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK2;
					    SetAttack(_ATTACK_KICK2);
					}
				}
			}
			else
			{
			    if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == _Dir_Right )
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else if ( KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == _Dir_Left)
			    {
			    	m_iAniNumber = _ANI_SKILL3;
					SetAttack(_ATTACK_SKILL3_2);
			    }
			    else
			    {
					if ( m_bDownFlag )
					{
						m_iAniNumber = _ANI_SITDOWN_KICK;
					    SetAttack(_ATTACK_SITDOWN_KICK);
					}
					else
					{
						m_iAniNumber = _ANI_KICK2;
					    SetAttack(_ATTACK_KICK2);
					}
			    }

			}
			
			break;
		}
	}
	
}
