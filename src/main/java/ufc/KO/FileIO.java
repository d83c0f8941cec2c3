package ufc.KO;

import java.io.IOException;
import java.io.InputStream;

/**
 * raw 리소스를 문자열로 읽는다.
 */
public class FileIO {
	private static FileIO m_Instance = new FileIO();
	public static FileIO GetInstance()
	{
		return m_Instance;
	}

	String GetRawString(int iRawIndex)
	{
		try
		{
			InputStream is = GameView.mContext.getResources().openRawResource(iRawIndex);
			String szText = new String(is.readAllBytes(), "UTF-8");
			is.close();
			return szText.trim();
		}
		catch(IOException e)
		{
			return "";
		}
	}
}
