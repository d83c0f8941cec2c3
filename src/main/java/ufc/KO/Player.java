package ufc.KO;

/**
 * The player's side of a fight: the on-screen pad, and in arcade mode the player's tick, drawing
 * and combo count.
 */
public class Player
{
	private static Player m_Instance = new Player();
	public static Player getInstance()
	{
		return m_Instance;
	}

	boolean m_bDir;
	int m_iAttackCount;
	long m_lContinueAttackTime;

	// Images of the keys in KeyCommand.PAD order, released and pressed
	int[] m_iKeySpr = { R.drawable.key_lt, R.drawable.key_rt, R.drawable.key_up, R.drawable.key_dn, R.drawable.key_uplt,
		R.drawable.key_uprt, R.drawable.key_a, R.drawable.key_b, R.drawable.key_x, R.drawable.key_y };
	int[] m_iKeyOnSpr = { R.drawable.key_lt_on, R.drawable.key_rt_on, R.drawable.key_up_on, R.drawable.key_dn_on, R.drawable.key_uplt_on,
		R.drawable.key_uprt_on, R.drawable.key_a_on, R.drawable.key_b_on, R.drawable.key_x_on, R.drawable.key_y_on };
	int[] m_iKeyAlpha = new int[10];

	// A landed hit grows the combo and restarts its 800 ms window.
	void AddAttackCount()
	{
		m_iAttackCount++;
		m_lContinueAttackTime = System.currentTimeMillis();
	}

	void ResetAttackCount()
	{
		m_iAttackCount = 0;
	}

	void ProcPlayer()
	{
		GameMain.GetInstance().m_pUser.ProcUser();
	}

	void PutPlayer()
	{
		GameMain.GetInstance().m_pUser.PutUser();
	}

	// A pressed key shows opaque, and fades back to half once released.
	void ProcKeyAlpha()
	{
		for ( int k = 0 ; k < m_iKeyAlpha.length ; k++ )
		{
			if ( KeyCommand.GetInstance().m_bKey[k] )
				m_iKeyAlpha[k] = 255;
			else
				m_iKeyAlpha[k] = Math.max(128, m_iKeyAlpha[k] - 16);
		}
	}

	void PutKey()
	{
		int iType = GameMain.GetInstance().m_iPadType;
		for ( int k = 0 ; k < m_iKeyAlpha.length ; k++ )
		{
			int iSpr = KeyCommand.GetInstance().m_bKey[k] ? m_iKeyOnSpr[k] : m_iKeySpr[k];
			Sprite.GetInstance().PutSprite(KeyCommand.PAD[k][iType], KeyCommand.PAD[k][2], iSpr, m_iKeyAlpha[k], false, false, false, false);
		}
	}
}
