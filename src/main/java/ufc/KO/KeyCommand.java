package ufc.KO;

/**
 * Touch input: menu taps, the keys of the on-screen pad in fights and the motion commands
 * entered on its directions.
 */
public class KeyCommand
{
	private static KeyCommand m_Instance = new KeyCommand();
	public static KeyCommand GetInstance()
	{
		return m_Instance;
	}

	// A command holds for this many ms after its first direction was last held.
	static final int _COMMAND_TIME = 500;

	/**
	 * The pad's keys in logical pixels, shared with Player: x for pad type A, x for type B, y,
	 * width, height. Rows: LT RT UP DN UPLT UPRT, then the buttons A B C D (drawn as A B X Y).
	 * The directions are a 3x3 grid with an empty middle and DN along the whole bottom row.
	 */
	static final int[][] PAD =
	{
		{ 4, 344, 230, 44, 44 },
		{ 92, 432, 230, 44, 44 },
		{ 48, 388, 186, 44, 44 },
		{ 4, 344, 274, 132, 44 },
		{ 4, 344, 186, 44, 44 },
		{ 92, 432, 186, 44, 44 },
		{ 372, 4, 266, 52, 52 },
		{ 424, 56, 266, 52, 52 },
		{ 372, 4, 214, 52, 52 },
		{ 424, 56, 214, 52, 52 }
	};

	// A command's id is its index; m_iCommand holds its two directions (PAD rows).
	String[] CommandStr = { "_COMMAND_NONE", "_COMMAND_LEFT_DASH", "_COMMAND_RIGHT_DASH", "_COMMAND_LEFT_SKILL1",
		"_COMMAND_RIGHT_SKILL1", "_COMMAND_LEFT_SKILL2", "_COMMAND_RIGHT_SKILL2", "_COMMAND_SKILL3" };
	int[][] m_iCommand = { { -1, -1 }, { 0, 0 }, { 1, 1 }, { 3, 0 }, { 3, 1 }, { 0, 3 }, { 1, 3 }, { 3, 3 } };

	boolean[] m_bKey = new boolean[10];
	int m_iNowDir = -1;
	// The last two directions entered, [1] the newest
	int[] m_iBuffer = { -1, -1 };
	long m_lHoldTime;
	long m_lCommandTime;

	boolean mouse_button(int x1, int y1, int x2, int y2)
	{
		for ( int id = 0 ; id < 2 ; id++ )
		{
			float x = GameValue.GetInstance().GetMouseX(id);
			float y = GameValue.GetInstance().GetMouseY(id);
			if ( GameValue.GetInstance().GetMouseButtonUp(id) && !GameValue.GetInstance().GetMouseButtonDown(id)
					&& x >= x1 && x <= x2 && y >= y1 && y <= y2 )
			{
				GameValue.GetInstance().SetMouseButtonUp(id, false);
				return true;
			}
		}
		return false;
	}

	void InputCommand()
	{
		int iType = GameMain.GetInstance().m_iPadType;
		int iDir = -1;

		for ( int k = 0 ; k < PAD.length ; k++ )
		{
			m_bKey[k] = false;
			for ( int id = 0 ; id < 2 ; id++ )
			{
				float x = GameValue.GetInstance().GetMouseX(id) - PAD[k][iType];
				float y = GameValue.GetInstance().GetMouseY(id) - PAD[k][2];
				if ( GameValue.GetInstance().GetMouseButtonDown(id) && x >= 0 && y >= 0 && x < PAD[k][3] && y < PAD[k][4] )
					m_bKey[k] = true;
			}
			if ( m_bKey[k] && k < 6 )
				iDir = k;
		}

		// A direction is entered when it differs from the last tick's, or comes again after a release.
		long lNow = System.currentTimeMillis();
		if ( iDir >= 0 )
		{
			if ( iDir != m_iNowDir )
			{
				m_iBuffer[0] = m_iBuffer[1];
				m_iBuffer[1] = iDir;
				m_lCommandTime = m_lHoldTime;
			}
			m_lHoldTime = lNow;
		}
		m_iNowDir = iDir;
	}

	boolean LTKey()
	{
		return m_bKey[0];
	}

	boolean RTKey()
	{
		return m_bKey[1];
	}

	boolean UPKey()
	{
		return m_bKey[2];
	}

	boolean DNKey()
	{
		return m_bKey[3];
	}

	boolean UPLTKey()
	{
		return m_bKey[4];
	}

	boolean UPRTKey()
	{
		return m_bKey[5];
	}

	boolean AKey()
	{
		return m_bKey[6];
	}

	boolean BKey()
	{
		return m_bKey[7];
	}

	boolean CKey()
	{
		return m_bKey[8];
	}

	boolean DKey()
	{
		return m_bKey[9];
	}

	int _CommandCheck()
	{
		if ( System.currentTimeMillis() - m_lCommandTime > _COMMAND_TIME )
			return 0;
		for ( int i = 1 ; i < m_iCommand.length ; i++ )
		{
			if ( m_iCommand[i][0] == m_iBuffer[0] && m_iCommand[i][1] == m_iBuffer[1] )
				return i;
		}
		return 0;
	}

	int GetCommand(String str)
	{
		for ( int i = 0 ; i < CommandStr.length ; i++ )
		{
			if ( CommandStr[i].equals(str) )
				return i;
		}
		return 0;
	}

	// A direction still held counts as entered again on the next tick.
	void InitCommand()
	{
		m_iBuffer[0] = -1;
		m_iBuffer[1] = -1;
		m_iNowDir = -1;
	}
}
