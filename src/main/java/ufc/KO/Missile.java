/*
 * A single projectile: each ProcMissile step moves a type-1 missile by m_fGX horizontally,
 * rightward when m_bDir is false, and by m_fGY vertically, while CheckEnemy ends it on the first
 * hit EnemyManager reports.
 */
package ufc.KO;

public class Missile
{
    float m_fX, m_fY; 
    float m_fGX, m_fGY; 
    int m_iType; 
    boolean m_bLife; 
    int m_iAlpha; 
    boolean m_bDir; 
    int m_iLifeCount; 
    
    Animation _Ani;
 
    Missile()
    {
		_Ani= new Animation();

	}
    
    void Init(float x, float y, int iType, boolean bDir)
	{ 
    	m_fX = x; 
		m_fY = y; 
		m_iType = iType; 
		m_iAlpha = 255; 
		m_bLife = true; 
		m_bDir = bDir; 
	} 

    void ProcMissile()
	{ 
		if(m_bLife == false) return; 

		if(m_iType == 1) 
		{
			_Ani.doAni();
			
			if(m_bDir == false) m_fX += m_fGX; 
			else m_fX -= m_fGX; 

			m_fGX = (float)(m_fGX - 0.03); // 대포 마찰력

			m_fY += m_fGY; 
			
			// Post-decrement: a count of 2 is checked as 2, 1, 0, -1, so the missile dies on the
			// fourth call, after moving that step.
			if(m_iLifeCount-- < 0) m_bLife = false; 
		} 
	} 

    void CheckEnemy()
	{ 
    	if(m_bLife == false) return; 

		if(EnemyManager.GetInstance().CheckEnemy(
    			(int)m_fX - 30, (int)m_fY - 15, // 적을 해치는 곳
    			(int)m_fX + 30, (int)m_fY + 15, 
				1, 20)) 
		{ 
			m_bLife = false; 
		} 
	} 

    void DrawMissile()
	{ 
		if(m_bLife == false) return; 
		
		if(m_iType == 1) 
		{
			_Ani.DrawSpr((int)m_fX, (int)m_fY,m_bDir);
		}
	} 
}
