/*
 * Holds the shared start and player bitmaps decoded from drawable resources; loading a player
 * sprite recycles the one it replaces, and Release recycles and clears all three.
 */
package ufc.KO;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Rsc
{
	private static Rsc m_Instance = new Rsc();
	public static Rsc GetInstance()
	{
		return m_Instance;
	}

	// char
	Bitmap _Player1=null,_Player2=null,_Start=null;

	void Init()
	{
		// Initialize.GetInstance().Init() runs only after the start image is decoded.
		GetInstance()._Start=BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.start);

		Initialize.GetInstance().Init();
	}

	void LoadPlayer1(int szSpr)
	{
		if(_Player1 != null)
		{
			_Player1.recycle(); _Player1=null;
		}
		_Player1=BitmapFactory.decodeResource(GameView.mContext.getResources(), szSpr);
	}
	void LoadPlayer2(int szSpr)
	{
		if(_Player2 != null)
		{
			_Player2.recycle(); _Player2=null;
		}
		_Player2=BitmapFactory.decodeResource(GameView.mContext.getResources(), szSpr);
	}

	void Release()
	{
		if(_Player1 != null)
		{
			_Player1.recycle(); _Player1=null;
		}
		if(_Player2 != null)
		{
			_Player2.recycle(); _Player2=null;
		}
		if(_Start != null)
		{
			_Start.recycle(); _Start=null;
		}
	}
}
