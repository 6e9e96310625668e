/*
 * Wraps a JFrame whose client area is drawn from two off-screen images that act as a double
 * buffer. InitWindow, shared by all constructors, sets up the frame, sizes it so the client area
 * matches the requested size and creates both images. Each frame, callers draw into the hidden
 * image from getVS and then call updateImage, which makes that image the shown one and asks for a
 * repaint. paint draws the shown image inside the frame borders, and the mouse helpers convert
 * positions to client coordinates by subtracting the frame location and those borders.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/***************************************************************************

	クラス		： WindowBase

	説明		： ウインドウ処理用基本クラス
	
****************************************************************************/

class WindowBase extends JFrame {

	private static final long serialVersionUID = 1L;

	/*-------------------------------------------------------------------------
	 定数定義
	 -------------------------------------------------------------------------*/
	// 仮想スクリーン数
	private final int VS_SIZE = 2;
	
	/*-------------------------------------------------------------------------
	 変数定義
	 -------------------------------------------------------------------------*/
	private Insets	m_clInsets;
	// 幅
	private int		m_nWidth;
	// 高さ
	private int		m_nHeight;
	// タイトル
	private String	m_stTitle;
	// バッファリング
	private Image[]	m_clImage;
	// 現在のイメージ位置
	private int		m_nImage;
	
	/*-------------------------------------------------------------------------
	 関数定義
	 -------------------------------------------------------------------------*/
	/***************************************************************************

		関数名		： コンストラクタ関数
	
		機能説明	： 初期化処理

	****************************************************************************/
	public WindowBase()
	{
	   // Defaults are an exit button, a fixed size, a 640 by 480 client area, centering and
	   // immediate display.
	   super();
	   
	   // 初期化関数
	   InitWindow( true, false, true, "", 640, 480, true, true );
	   
	   return;
	}
	
	/***************************************************************************
	
		関数名		： コンストラクタ関数
	
		機能説明	： 初期化処理
		
	****************************************************************************/
	public WindowBase( String stTitle )
	{
	   super();
	   
	   // 初期化関数
	   InitWindow( true, false, true, stTitle, 640, 480, true, true );
	   
	   return;
	}
	
	/***************************************************************************
	
		関数名		： コンストラクタ関数
	
		機能説明	： 初期化処理
		
	****************************************************************************/
	public WindowBase( String stTitle, int nWidth, int nHeight )
	{
	   super();
	   
	   // 初期化関数
	   InitWindow( true, false, true, stTitle, nWidth, nHeight, true, true );
	   
	   return;
	}
	
	/***************************************************************************
	
		関数名		： コンストラクタ関数
	
		機能説明	： 初期化処理
		
	****************************************************************************/
	public WindowBase( boolean bExitButton,
                      boolean bResize,
                      boolean bTitleSize,
                      String stTitle,
                      int nWidth,
                      int nHeight,
                      boolean bCenter,
                      boolean bVisible )
	{
	   super();
	   
	   // 初期化関数
	   InitWindow( bExitButton, bResize, bTitleSize, stTitle, nWidth, nHeight, bCenter, bVisible );
	   
	   return;
	}
	
	// 初期化処理
	private void InitWindow( boolean bExitButton,
	                         boolean bResize,
	                         boolean bTitleSize,
	                         String stTitle,
	                         int nWidth,
	                         int nHeight,
	                         boolean bCenter,
	                         boolean bVisible )
	{
	   Dimension size;
	   
	   // タイトル設定
	   m_stTitle = stTitle;
	   
	   // 右上のＸボタンで終了する
	   if ( bExitButton )
	   {
	      setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	   }
	   // 幅、高さを変更可能にするかを設定
	   setResizable( bResize );
	   
	   // タイトル設定
	   setTitle( m_stTitle );
	   
	   // 自動的にリサイズ
	   pack();
	   
	   // 自動的にリサイズ後のInsets
	   m_clInsets = getInsets();
	   
	   // 幅、高さを設定
	   if ( bTitleSize )
	   {
	   	// The insets used here are read after pack, which makes the frame displayable so that
	   	// getInsets reports the actual borders; the frame is then sized to this client area plus
	   	// those borders.
	   	m_nWidth = nWidth;
	   	m_nHeight = nHeight;
	   }
	   else
	   {
	   	// With bTitleSize false the given size includes the frame borders.
	   	m_nWidth  = nWidth - ( m_clInsets.left + m_clInsets.right );
	   	m_nHeight = nHeight - ( m_clInsets.top + m_clInsets.bottom );
	   }
	   
	   // メインウィンドウのサイズを設定
	   setSize( m_nWidth + m_clInsets.left + m_clInsets.right,
	            m_nHeight + m_clInsets.top + m_clInsets.bottom );
	   
	   // 自動レイアウト処理無効
	   setLayout( null );
		
	   // リサイズ時の関数を登録しておきます
		addComponentListener( new ComponentAdapter()
		{
			@Override
			public void componentResized( ComponentEvent e )
			{
				ResizeWindow( e );
			}
		} );
		
		// 画面中央に配置
		if ( bCenter )
		{
			// Centers the whole frame: a 1920-wide screen and a 336-wide frame give x = 960 - 168
			// = 792.
			size = Toolkit.getDefaultToolkit().getScreenSize();
			
			setLocation( size.width / 2 - ( m_nWidth + m_clInsets.left + m_clInsets.right ) / 2,
							 size.height / 2 - ( m_nHeight + m_clInsets.top + m_clInsets.bottom ) / 2 );
		}
		
		
		// イメージ作成
		m_clImage = new Image[VS_SIZE];
		
		for ( int i = 0; i < VS_SIZE; ++i )
		{
			// createImage needs a displayable component, which pack has already made the frame.
			// Each buffer starts white and keeps the client size it had when it was created.
			m_clImage[i] = createImage( m_nWidth, m_nHeight );
			
			// イメージを白一色にします
			Graphics		g = m_clImage[i].getGraphics();
			
			g.setColor( new Color( 255, 255, 255 ) );
			g.fillRect( 0, 0, m_nWidth, m_nHeight );
		}
		
	   // イメージ位置を入れる
	   m_nImage = 0;
		
		
	   // 表示
	   setVisible( bVisible );
	}
	
	/**
	 * Recomputes the client size from the new frame size and the insets stored at startup; the
	 * buffers keep their original size.
	 */
	private void ResizeWindow( ComponentEvent e )
	{
	   // ウインドウのサイズを考慮して、クライアント領域のサイズを取得
	   m_nWidth = getWidth() - m_clInsets.right - m_clInsets.left;
	   m_nHeight = getHeight() - m_clInsets.top - m_clInsets.bottom;
	   
		return;
	}
	
	@Override
	public void paint( Graphics g )
	{
		// The guard lets paint run before the buffers exist. The image is drawn at the inset
		// offset, so it starts at the top left of the client area.
		if ( m_clImage != null && m_nImage >= 0 && m_nImage < m_clImage.length )
		{
			g.drawImage( m_clImage[m_nImage], m_clInsets.left, m_clInsets.top, this );
		}
	   return;
	}
	
	// 幅、高さを取得
	int getWidthClientSize()
	{
		return m_nWidth;
	}
	
	int getHeightClientSize()
	{
		return m_nHeight;
	}
	
	int getWidthWindowSize()
	{
		return m_nWidth + m_clInsets.left + m_clInsets.right;
	}
	
	int getHeightWindowSize()
	{
		return m_nHeight + m_clInsets.top + m_clInsets.bottom;
	}
	
	Insets getInsetSize()
	{
		return m_clInsets;
	}
	
	/**
	 * Uses Component.getMousePosition, which gives null when the pointer is not over the frame,
	 * and passes that null on to the caller.
	 */
	Point getClientMousePos()
	{
		// クライアント中座標におけるマウス位置を取得
		Point	pt = getMousePosition();
	   
		// 取得失敗が返ってくる場合があります
		// マウスカーソル位置が取得できない場合
		// ウィンドウ外とみなす
		if ( pt == null )
		{
			return null;
		}
			
		// ウインドウの枠の分を補正して
		// クライアント領域の座標を算出する
		pt.x -= m_clInsets.left;
		pt.y -= m_clInsets.top;
		
	   return pt;
	}
	
	Point getMousePos()
	{
		// Unlike getClientMousePos, this works from the screen pointer position, so it still
		// returns a point when the mouse is outside the window, possibly negative or beyond the
		// client size.
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();

		Point	pt = getLocationOnScreen();
		
		Point	MousePos = pointerInfo.getLocation();

		// ウインドウの位置と枠の分を引く
		MousePos.x = MousePos.x - ( pt.x + m_clInsets.left );
		MousePos.y = MousePos.y - ( pt.y + m_clInsets.top );
		
	   return MousePos;
	}
	
	Graphics getVS()
	{
		if ( m_clImage == null || m_clImage.length == 0 )
		{
			return null;
		}
		
		// The drawing target is the buffer after the shown one, wrapping to 0: with m_nImage 1 and
		// two buffers, nNum 2 becomes 0.
		int		nNum = m_nImage + 1;
		
		
		if ( nNum < 0 || nNum >= m_clImage.length )
		{
			nNum = 0;
		}
		
		return m_clImage[nNum].getGraphics();
	}
	
	void updateImage()
	{
		if ( m_clImage == null )
		{
			return;
		}
		
		// Advancing the index makes the buffer last returned by getVS the shown one, so each frame
		// must be drawn through getVS before this call.
		++m_nImage;
		
		if ( m_nImage < 0 || m_nImage >= m_clImage.length )
		{
			m_nImage = 0;
		}
		
		// 再描画
		repaint();
	}
};
