/*
 * Owns the shared list of missiles; AddMissile creates and starts one, and ProcMissile, CheckEnemy
 * and DrawMissile walk the whole list on each call.
 */
package ufc.KO;

import java.util.ArrayList;

public class MissileManager
{
	private static MissileManager m_Instance = new MissileManager();
	public static MissileManager GetInstance()
	{
		return m_Instance;
	}
	
	ArrayList<Missile> _MissileList;

    MissileManager()
    {
		_MissileList=new ArrayList<Missile>();
	}
    
	/**
	 * Drops every missile; the list itself stays usable for later AddMissile calls.
	 */
	void Release()
	{
		if(_MissileList.isEmpty() == false)
		{
			_MissileList.clear();
		}
	}
	
	void AddMissile(int iType, float x, float y, boolean bdir)
	{
		Missile pObject = new Missile();

		pObject.Init(x,y,iType,bdir);
		
		_MissileList.add(pObject);
	}
	
	/**
	 * Dead missiles not yet removed still count here, since m_bLife is not checked.
	 */
	boolean CheckMissile(int itype)
	{
		Missile pObject;

		if(_MissileList.isEmpty() == false)
		{
			for(int i=0;i<_MissileList.size();i++)
			{
				pObject=_MissileList.get(i);
				// Check Item
				if(pObject.m_iType==itype) return true;
			}
		}
		return false;
	}

	void ProcMissile()
	{
		Missile pObject;

		if(_MissileList.isEmpty() == false)
		{
			for(int i=0;i<_MissileList.size();i++)
			{
				pObject=_MissileList.get(i);

				// Removes at most one dead missile per call and returns at once, so missiles after
				// it are not moved until the next call.
				if(pObject.m_bLife==false) { _MissileList.remove(i); return; }

				// proc item
				pObject.ProcMissile();
			}
		}
	}

	void CheckEnemy()
	{
		Missile pObject;

		if(_MissileList.isEmpty() == false)
		{
			for(int i=0;i<_MissileList.size();i++)
			{
				pObject=_MissileList.get(i);
				// Check Item
				if(pObject.m_bLife) pObject.CheckEnemy();
			}
			
		}
	}

	void DrawMissile()
	{
		Missile pObject;

		if(_MissileList.isEmpty() == false)
		{
			for(int i=0;i<_MissileList.size();i++)
			{
				pObject=_MissileList.get(i);
				pObject.DrawMissile();
			}
		}
	}

}
