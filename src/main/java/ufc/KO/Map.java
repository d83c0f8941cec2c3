/*
 * Keeps one shared grid of cell attributes plus layered tile indices and tile bitmaps, with each
 * cell 3 by 3 pixels. ResetMap draws a road border around a fixed play block and counts its cells
 * into m_iTotalLand. CheckLandPercent divides by that count, so ResetMap must run first. FloodFill
 * and ResetAtt rewrite attribute regions, Crack, CrackAtt and IsAtt read cells with bounds
 * handling, and AutoCamera splits a pixel position into 32-pixel segment and offset.
 */
package ufc.KO;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Map
{ 
	// 타일 값
	public static final int TILE_XY=3; 
	public static final int MAX_LAYER=3;
	public static final int MAP_MAX_X=600; 
	public static final int MAP_MAX_Y=500; 
	public static final int MAX_TILE=1000;

	int MAX_X; 
	int MAX_Y; 

	private static Map m_Instance = new Map();			//	Singleton Instance
	public static Map GetInstance() 
	{
		return m_Instance;
	}

	Bitmap m_pTile[] = new Bitmap[MAX_TILE]; 
	/**
	 * Attributes indexed [x][y]: 0 after InitATT, 5 for the road ResetMap draws, and 1, 3 and 5
	 * all count as land in CheckLandPercent.
	 */
	int m_iATT[][]=new int[MAP_MAX_X][MAP_MAX_Y]; 
	int m_iMAP[][][]=new int[MAX_LAYER][MAP_MAX_X][MAP_MAX_Y]; 

	int m_iSEGX, m_iSEGY, m_iScrollX, m_iScrollY; 
	int m_iMONX,m_iMONY; 

	int m_iSEGX2, m_iSEGY2, m_iScrollX2, m_iScrollY2; 

	int m_iTX,m_iTY; 
	int m_iTotalLand; 

	Map()
	{ 
		m_iSEGX=0; 
		m_iSEGY=0; 

		m_iScrollX=0; 
		m_iScrollY=0; 

		m_iMONX=0; m_iMONY=0; 

		m_iSEGX2=0; 
		m_iSEGY2=0; 

		m_iScrollX2=0; 
		m_iScrollY2=0; 

		m_iTotalLand=0; 
	} 
	/**
	 * Clears every cell to 0, then draws road (5) along rows 50 and 223 from column 9 to 332, and
	 * along columns 9 and 332 between them; these are the pixel bounds divided by 3.
	 */
	void ResetMap()
	{ 
		// 맵 설정
		InitATT(); // 消滅原來的maptable 
		// 지형 설정
		for(int i= GetAttX(27);i<= GetAttX(997);i++) 
		{ 
			int a= GetAttY(151); 
			int b= GetAttY(671); 

			m_iATT[i][a] = 5; // 길 작성
			m_iATT[i][b] = 5; 
		} 
		for(int j= GetAttY(151);j<= GetAttY(671);j++) 
		{ 
			int a= GetAttY(27); 
			int b= GetAttY(997); 
			m_iATT[a][j] = 5; 
			m_iATT[b][j] = 5; 
		} 
		// 전체 땅 넓이
		m_iTotalLand=0; 
		// The count covers the same 324 by 174 block, border included, giving 56376 cells.
		for(int i= GetAttX(28);i<= GetAttX(996);i++) 
			for(int j= GetAttY(152);j<= GetAttY(670);j++) 
			{ 
				m_iTotalLand++; 
			} 
	} 

	/**
	 * Sets that whole block, road border included, to land (1).
	 */
	void ClearMap()
	{ 
		for(int i= GetAttX(27);i<= GetAttX(997);i++) 
			for(int j= GetAttY(151);j<= GetAttY(671);j++) 
			{ 
				m_iATT[i][j] = 1; 
			} 
	} 

	// 주변이 모두 채워진 길을 땅으로 바꿈
	void CleanRoad()
	{ 
		// A road cell becomes land only when all eight neighbours are nonzero; neighbour reads
		// reach columns 8 to 333 and rows 49 to 224, still inside the arrays.
		for(int i= GetAttX(28);i<= GetAttX(996);i++) 
			for(int j= GetAttY(152);j<= GetAttY(670);j++) 
			{ 
				if(m_iATT[i][j] == 5) 
				{ 
					if( 
							m_iATT[i-1][j+0] != 0 && m_iATT[i+1][j+0] != 0 && 
							m_iATT[i+0][j-1] != 0 && m_iATT[i+0][j+1] != 0 && 
							m_iATT[i-1][j-1] != 0 && m_iATT[i+1][j+1] != 0 && 
							m_iATT[i+1][j-1] != 0 && m_iATT[i-1][j+1] != 0 
							) 
					{ 
						m_iATT[i][j] = 1; 
					} 
				} 

			} 
	} 

	// redraw
	void Redraw() 
	{ 
	} 
	void RedrawRect(int ix1,int iy1,int ix2,int iy2) 
	{ 
	} 
	/**
	 * Marks every layer cell empty (-1) and recycles each tile bitmap, nulling its slot so
	 * LoadTile can fill it again.
	 */
	void InitMAP() 
	{ 
		for(int ii=0;ii<MAX_LAYER;ii++) 
			for( int i=0;i<MAP_MAX_X;i++) 
				for( int j=0;j<MAP_MAX_Y;j++) 
				{ 
					m_iMAP[ii][i][j]=-1; 
				} 

		for( int ii=0;ii<MAX_TILE;ii++) 
		{ 
			if(m_pTile[ii]!=null)
			{ 
				m_pTile[ii].recycle(); m_pTile[ii]=null; 
			} 
		} 
	} 

	void InitATT() 
	{ 
		// 맵 설정 
		for(int i=0;i<MAP_MAX_X;i++) 
			for(int j=0;j<MAP_MAX_Y;j++) 
			{
				// 출입불가,지형
				m_iATT[i][j]= 0; 
			} 
	} 

	/**
	 * Clamps to at least 32 and at most 32*(MAX_X-26) by 32*(MAX_Y-17), then splits into segment
	 * and remainder: xx 100 gives segment 3, scroll 4, and m_iMONX rebuilds 100. The upper clamp
	 * runs last, so it wins when MAX_X is below 27.
	 */
	void AutoCamera(int xx,int yy) 
	{ 

		if(xx < 16*2) xx = 16*2 ; 
		if(yy < 16*2) yy = 16*2 ; 

		if(xx > 32*(MAX_X-26)) xx = 32*(MAX_X-26); 
		if(yy > 32*(MAX_Y-17)) yy = 32*(MAX_Y-17); 

		// SEG 좌표 ( 대략의 위치 )
		int  xx1, yy1; 

		xx1 = xx/32; 
		yy1 = yy/32; 

		m_iSEGX = xx1; // 타일맵 위치 
		m_iSEGY = yy1; 

		// 이동한 남은 좌표 ( Scroll )
		m_iScrollX = xx % 32; 
		m_iScrollY = yy % 32; 

		// 실제 Real 좌표
		m_iMONX = (m_iSEGX*32 + m_iScrollX); 
		m_iMONY = (m_iSEGY*32 + m_iScrollY); 

	} 

	// 기본 배경
	void DrawMap(Bitmap pBitmap) 
	{ 
		int			MX,MY; 

		MX = 0; MY = 0; 

		for(int i=0;i<256;i++) 
		{ 
			for(int j=0;j<342;j++) 
			{ 
				// Marks land (1) as used (3) over the first 342 columns and 256 rows.
				if(m_iATT[j][i] == 1) m_iATT[j][i] = 3; // used
				MX+=TILE_XY; 
			} 

			MX=0; 
			MY+=TILE_XY; 
		} 
	} 

	// 기본 배경
	void DrawMap2(Bitmap pBitmap) 
	{ 
		int			MX,MY; 

		MX = 0; MY = 0; 

		for(int i=0;i<256;i++) 
		{ 
			for(int j=0;j<342;j++) 
			{ 
				MX+=TILE_XY; 
			} 

			MX=0; 
			MY+=TILE_XY; 
		} 
	} 

	void DrawMapRect(Bitmap pBitmap,int ix1,int iy1,int ix2,int iy2) 
	{ 
		int			MX,MY; 
		MX = 0; MY = 0; 
		for(int i=iy1;i<iy2;i++) 
		{ 
			for(int j=ix1;j<ix2;j++) 
			{ 
				MX+=TILE_XY; 
			} 
			MX=0; 
			MY+=TILE_XY; 
		} 
	} 

	/**
	 * Replaces iprevatt with inewatt over [ix1,ix2) by [iy1,iy2), calling SetImage for each
	 * changed cell; there is no bounds check here, so the rectangle must lie inside the grid.
	 */
	void ResetAtt(int ix1,int iy1,int ix2,int iy2,int iprevatt,int inewatt) 
	{ 
		for(int i=iy1;i<iy2;i++) 
		{ 
			for(int j=ix1;j<ix2;j++) 
			{ 
				if(m_iATT[j][i] == iprevatt) 
				{ 
					m_iATT[j][i] = inewatt; 
					// set image
					SetImage(j,i); 
				} 
			} 
		} 
	} 

	int GetAttX(int xx) 
	{ 
		return (xx/ TILE_XY); 
	} 
	int GetAttY(int yy) 
	{ 
		return (yy/ TILE_XY); 
	} 
	int GetRealX(int xx) 
	{ 
		return (xx* TILE_XY); 
	} 
	int GetRealY(int yy) 
	{ 
		return (yy* TILE_XY); 
	} 

	/**
	 * Off-grid cells read as -1 here, fail IsAtt and are ignored by SetAtt, which lets FloodFill
	 * queue neighbours past the edge.
	 */
	int CrackAtt(int xx,int yy) 
	{ 
		if( (xx<0) || (xx>=MAP_MAX_X) || (yy<0) || (yy>=MAP_MAX_Y) ) return -1; 

		return	m_iATT[xx][yy]; 
	} 
	boolean IsAtt(int xx,int yy,int iatt) 
	{ 
		if( (xx<0) || (xx>=MAP_MAX_X) || (yy<0) || (yy>=MAP_MAX_Y) ) return false; 

		return (m_iATT[xx][yy] == iatt); 
	} 
	void SetAtt(int xx,int yy,int iatt) 
	{ 
		if( (xx<0) || (xx>=MAP_MAX_X) || (yy<0) || (yy>=MAP_MAX_Y) ) return; 
		m_iATT[xx][yy] = iatt; 
	} 
	void SetImage(int xx,int yy) 
	{ 
		if( (xx<0) || (xx>=MAP_MAX_X) || (yy<0) || (yy>=MAP_MAX_Y) ) return; 
	} 

	/**
	 * Takes pixels, clamps negatives to 0 and stores the cell's pixel origin in m_iTX/m_iTY; the
	 * outermost rows and columns and anything beyond report 1. For (10,20): cell (3,6), origin
	 * (9,18), result m_iATT[3][6].
	 */
	int Crack(int xx,int yy) 
	{ 

		int xx1,yy1; 

		if( xx < 0 ) xx = 0; 
		if( yy < 0 ) yy = 0; 

		xx1 = xx/ TILE_XY; 
		yy1 = yy/ TILE_XY; 

		m_iTX= TILE_XY*xx1; 
		m_iTY= TILE_XY*yy1; 

		if( (xx1<=0) || (xx1>=( MAP_MAX_X-1))) 
			return 1;    
		if( (yy1<=0) || (yy1>=( MAP_MAX_Y-1))) 
			return 1; 

		return m_iATT[xx1][yy1]; 
	} 

	// map init
	void SetMap(String szMapName,String szTileName) 
	{ 
		// 初期化
		InitMAP(); 

		InitATT(); 

		LoadTile(szTileName); 

		LoadMap(szMapName); 

	} 

	int GetMapX() 
	{ 
		return (MAX_X-2)*32; 
	} 
	int GetMapY() 
	{ 
		return (MAX_Y-2)*32; 
	} 

	/**
	 * Unpacks a 16-bit 5-6-5 colour into g_bR, g_bG and g_bB, widening each channel to 8 bits:
	 * 0xFFFF gives 248, 255, 255.
	 */
	void GetRGB2(short rgb) 
	{ 
		g_bR = (short)((rgb & 63488) >> 11); 
		g_bG = (short)((rgb & 2016) >> 5); 
		g_bB = (short)(rgb & 31); 

		g_bR <<= 3; 
		g_bG = (short)((g_bG << 2) + 3); 
		g_bB = (short)((g_bB << 3) + 7); 
	} 

	short g_bR,g_bG,g_bB; 

	/**
	 * Reads the asset whole, then makes max_number 3 by 3 tiles filled with the colour in
	 * g_bR/g_bG/g_bB, turning (0,255,255) transparent; an IOException is swallowed, leaving the
	 * slots as InitMAP left them.
	 */
	void LoadTile(String szFileName) 
	{ 
		AssetManager assetMgr = GameView.mContext.getResources().getAssets();
		int max_number=0;
		
		try
		{
			InputStream fos=assetMgr.open(szFileName);
			long filesize=fos.available();
			byte [] tempdata=new byte[(int)filesize];
			fos.read(tempdata);
			fos.close();

			// tile info
			for(int ii=0; ii<max_number; ii++) 
			{
				// 타일 크기 설정
				m_pTile[ii] = Bitmap.createBitmap(TILE_XY, TILE_XY, Bitmap.Config.ARGB_4444);
				// tile read
				int iColor[] = new int[TILE_XY*TILE_XY];
				// 비트 매핑
				for( int i=0; i<TILE_XY; i++) 
				{ 
					for( int j=0; j<TILE_XY; j++) 
					{
						if(g_bR == 0 && g_bG == 255 && g_bB == 255)
							iColor[i*TILE_XY+j] = 0;
						else
							iColor[i*TILE_XY+j] = Color.argb(255, g_bR, g_bG, g_bB);
					}
				}
				
				// Setting
				m_pTile[ii].setPixels(iColor, 0, TILE_XY, 0, 0, TILE_XY, TILE_XY);
			}
		}
		catch(IOException e){}
		
	} 

	void LoadMap(String szFileName) 
	{ 
		AssetManager assetMgr = GameView.mContext.getResources().getAssets();
				
		try
		{
			InputStream fos=assetMgr.open(szFileName);
			long filesize=fos.available();
			byte [] tempdata=new byte[(int)filesize];
			fos.read(tempdata);
			fos.close();

			// A build map
			for( int all = 0; all < MAX_LAYER; all++) 
			{ 
				for(int i=0;i<(MAX_Y+2);i++) 
				{ 
					for(int j=0;j<(MAX_X+2);j++) 
					{
					}
				} 
			} 
			//map attribute
			for(int i=0;i<(MAX_Y+2);i++) 
			{ 
				for(int j=0;j<(MAX_X+2);j++) 
				{ 
					
				} 
			} 			
		}      
		catch(IOException e){}

	} 
	
	/**
	 * Parses MAX_X, MAX_Y, then x,y,value triples into m_iATT[x][y], so "4,3,1,2,5" sets
	 * m_iATT[1][2] to 5. An empty string changes nothing, a trailing partial triple is ignored,
	 * and a non-numeric field throws NumberFormatException.
	 */
	void LoadAtt(int iRawIndex)
	{
		String szRsc;
		int ix=0,iy=0;
		int iCount=0;
		
		szRsc=FileIO.GetInstance().GetRawString(iRawIndex);
		if(szRsc.length() > 0)
		{
			String [] szParset;
			szParset=szRsc.split(",");

			for(int i=0;i<szParset.length;i++)
			{
				if(iCount==0) 
				{
					MAX_X=Integer.parseInt(szParset[i]);
					iCount=1;
				}
				else if(iCount==1)
				{
					MAX_Y=Integer.parseInt(szParset[i]);
					iCount=2;
				}
				else if(iCount==2)
				{
					ix=Integer.parseInt(szParset[i]);
					iCount=3;
				}
				else if(iCount==3)
				{
					iy=Integer.parseInt(szParset[i]);
					iCount=4;
				}
				else if(iCount==4)
				{
					m_iATT[ix][iy]=Integer.parseInt(szParset[i]);
					iCount=2;
				}
			}
		}
	}

	ArrayList<cPixel> _PixelList=new ArrayList<Map.cPixel>();
	class cPixel
	{ 
		int m_iX,m_iY; 
	} 
	
	/**
	 * Breadth-first: the head at index 0, if it still holds oldc, becomes newc and queues its four
	 * neighbours, then is removed. oldc must differ from newc, since a cell counts as done only
	 * once it stops holding oldc.
	 */
	void FloodFill(int x, int y, int oldc, int newc)
	{
		cPixel pObject;
		cPixel pNext;

		_PixelList.clear();

		pObject = new cPixel();
		pObject.m_iX=x; pObject.m_iY=y;
		_PixelList.add(pObject);

		while(_PixelList.size() > 0)
		{
			pObject=_PixelList.get(0); // Q.pop()
			// Check Item
			if(pObject != null)
			{
				if(IsAtt(pObject.m_iX,pObject.m_iY,oldc))
				{
					SetAtt(pObject.m_iX,pObject.m_iY,newc);

					pNext = new cPixel(); pNext.m_iX=pObject.m_iX+1; pNext.m_iY=pObject.m_iY;
					_PixelList.add(pNext);

					pNext = new cPixel(); pNext.m_iX=pObject.m_iX-1; pNext.m_iY=pObject.m_iY;
					_PixelList.add(pNext);

					pNext = new cPixel(); pNext.m_iX=pObject.m_iX; pNext.m_iY=pObject.m_iY+1;
					_PixelList.add(pNext);

					pNext = new cPixel(); pNext.m_iX=pObject.m_iX; pNext.m_iY=pObject.m_iY-1;
					_PixelList.add(pNext);
				}

				_PixelList.remove(0);
			}
	   }
	}

	/**
	 * Paints from x leftward while above column 9 and holding old, then rightward while below 332,
	 * writing x whatever it held; each span cell with old above or below starts a recursive pass,
	 * kept within rows 50 to 223.
	 */
	private void FloodLoop(int x, int y, int old, int fill)
	{
		int fillL, fillR;
		fillL = x;

		//돌면서 채워줌
		do
		{
			SetAtt(fillL, y, fill);
			fillL--;
		}
		//올바른 조건 확인
		while(fillL > GetAttX(28) && IsAtt(fillL,y,old));
		fillL++;

		fillR = x;
		do
		{
			SetAtt(fillR, y, fill);
			fillR++;
		}
		while(fillR < GetAttX(997) && IsAtt(fillR, y, old));
		fillR--;

			//값 갱신
		for(int i= fillL; i<= fillR; i++)
		{
			// y - 1명령(윗쪽 타일)
			if(y > GetAttY(150) && IsAtt(i, y-1, old))
				FloodLoop(i, y - 1, old, fill);
			// y + 1명령(아래쪽 타일)
			if(y < GetAttY(671) && IsAtt(i, y+1, old))
				FloodLoop(i, y + 1, old, fill);
		}
	}

	void fill4(int x, int y, int precolor, int newcolor)
	{
		FloodFill(x, y, precolor, newcolor);
	}

	/**
	 * Whole-number percentage of land cells over m_iTotalLand: 28188 of 56376 gives 50. A zero
	 * m_iTotalLand, before ResetMap runs, makes the division throw.
	 */
	int CheckLandPercent() 
	{ 
		int iLand=0; 

		// 전체 땅 넓이
		for(int i= GetAttX(28);i<= GetAttX(996);i++) 
			for(int j= GetAttY(152);j<= GetAttY(670);j++) 
			{ 
				if( (m_iATT[i][j] == 1) || (m_iATT[i][j] == 5  ) || (m_iATT[i][j] == 3  ) ) iLand++; 
			} 

		return (iLand*100) / m_iTotalLand; 
	} 

	/**
	 * Steps left for 4, right for 6, up for 8 or down for 2, counting cells until land (1) or road
	 * (5), returning 0 if the start is one; there is no bounds check, so such a cell must lie in
	 * that direction.
	 */
	int GetDistance(int ix,int iy,int idir) 
	{ 
		int ixx,iyy; 
		int idistance; 

		ixx = ix; 
		iyy = iy; 

		idistance = 0; 

		while( true ) 
		{ 
			if( (m_iATT[ixx][iyy] == 1) || (m_iATT[ixx][iyy] == 5) ) break; 

			// 이동		
			if(idir == 4) { ixx -= 1; idistance++; } 
			if(idir == 6) { ixx += 1; idistance++; } 
			if(idir == 8) { iyy -= 1; idistance++; } 
			if(idir == 2) { iyy += 1; idistance++; } 
		} 

		return idistance; 
	} 
}
