/*
 * Runs a block-breaking game in a window with a fixed 320 by 240 client area. The constructor sets
 * up a 60-per-second frame timer, the window, a click listener with a hidden cursor and the
 * BlockDestroyBase game state. MainLoop then repeats input, movement, drawing and waiting each
 * frame. The ball stays still while bWait is true. The shutdown hook clears bThread so that the
 * loop stops after the current frame.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class SampleBlock 
{	
	private final int CLIENT_WIDTH  = 320;
	private final int CLIENT_HEIGHT = 240;
	// 継続
	private boolean bThread;
	// ウエートタイマ
	private WaitTimer m_clWaitTimer;
	// 制御用
	private WindowBase m_clWindowBase;
	// ブロック制御用
	private BlockDestroyBase m_clBlockDestroy;
	// マウスイベント制御用
	private MouseAdapterBase m_clMouseAdapter;
	// ブロックのサイズ
	private final int BLOCK_WIDTH    = 16;
	private final int BLOCK_HEIGHT   =  5;
	private final int BLOCK_HEIGHT_SIZE = 10;
	// スタートの角度
	private final double START_ANGLE = 60.0;
	// スタートの速度
	private final double START_SPEED = 3.0;
	
	// 四角を描画
	private void drawRect( Graphics g, Rectangle r, Color c )
	{
		g.setColor( c );
		
		int x = (int) r.getX();
		int y = (int) r.getY();
		// w and h are the right and bottom coordinates, not sizes, so a 16 by 5 rectangle at 0,0
		// is outlined from x 0 to 16 and y 0 to 5.
		int w = x + (int) r.getWidth();
		int h = y + (int) r.getHeight();
		
		// 四角を描画
		g.drawLine( x, y, x, h );
		g.drawLine( x, h, w, h );
		g.drawLine( w, h, w, y );
		g.drawLine( w, y, x, y );
	}

	// コンストラクタ
	public SampleBlock()
	{
		// 継続
		bThread = true;
		
		// 強制的に終了した際に処理する関数を登録
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            @Override
            public void run()
            {
                System.out.println( "強制終了処理" );
                
                // 継続フラグを切る
                bThread = false;
            }
        } );
		
		// Wait時間の管理をさせる
		m_clWaitTimer = new WaitTimer( 60 );
		// 画面表示
		m_clWindowBase = new WindowBase( true, false, true, "ぶろっくくずす", CLIENT_WIDTH, CLIENT_HEIGHT, true, true );
		
		// 外部からのマウスイベントを制御させる
		m_clMouseAdapter = new MouseAdapterBase();
		
		// マウスイベント追加
		m_clWindowBase.addMouseListener( m_clMouseAdapter );
		
        // マウスカーソルを見えないカーソルに変更
        m_clMouseAdapter.ClearMouseCursor( m_clWindowBase );
		
		// ブロックの制御処理
		m_clBlockDestroy = new BlockDestroyBase( CLIENT_WIDTH, CLIENT_HEIGHT, BLOCK_WIDTH, BLOCK_HEIGHT, BLOCK_HEIGHT_SIZE );
	}
	
	// プログラム本体
    public static void main( String[] args )
    {     
    	SampleBlock cl = new SampleBlock();
    	
    	cl.MainLoop();
    }
    
    // メインループ関数
    public void MainLoop()
    {
    	// 開始前はボールの座標計算を行わないようにする
    	boolean	bWait = true;
    	
		while ( true )
		{
			// マウスカーソルの位置を取得
			Point pt = m_clWindowBase.getMousePos();
			
			// バーの位置を移動
	    	m_clBlockDestroy.setBar( pt, bWait );
	    	
			if ( !bWait )
			{
				// ボールの移動計算
				int	 nRet = m_clBlockDestroy.move();
		    	
				switch ( nRet )
				{
				// Game over and cleared blocks both stop the ball until the next click.
				case BlockDestroyBase.MISS:
					// ゲームオーバー
			    	bWait = true;
			    	break;
			    	
				case BlockDestroyBase.CLEAR:
					// ブロック関係を再設定
					m_clBlockDestroy.InitBlock( BLOCK_WIDTH, BLOCK_HEIGHT, BLOCK_HEIGHT_SIZE );
			    	bWait = true;
					break;
					
			    default:
			    	break;
				}
			}
			else
			{
				// Only a click made while waiting starts the ball, at 60 degrees and speed 3 in
				// every round. The poll after this branch runs every frame and discards any click
				// made during play, so such a click cannot start the next round later.
				if ( m_clMouseAdapter.getMouseClickStatus() )
				{
	            	// ボールの角度設定
	            	m_clBlockDestroy.setAngle( START_ANGLE );
	            	// ボールの速度設定
	            	m_clBlockDestroy.setSpeed( START_SPEED );
			    	bWait = false;
				}
			}
			
			// クリア
			m_clMouseAdapter.getMouseClickStatus();
	    	
			// グラフィック取得
			Graphics g = m_clWindowBase.getVS();
			
			// 白で塗りつぶし
			g.setColor( new Color( 255, 255, 255 ) );
			g.fillRect( 0, 0, m_clWindowBase.getWidthClientSize(), m_clWindowBase.getHeightClientSize() );
			
			Rectangle rctBall = m_clBlockDestroy.getBall();
			
			// ボールを四角で表示
			g.setColor( new Color( 255, 0, 0 ) );
			g.fillRect( (int) rctBall.getX(), (int) rctBall.getY(), (int) rctBall.getWidth(), (int) rctBall.getHeight() );
			
			// バーを四角で表示
			Rectangle rctBar = m_clBlockDestroy.getBar();
			drawRect( g, rctBar, new Color( 0, 0, 0 ) );
			
			Rectangle rct = new Rectangle( 0, 0, BLOCK_WIDTH, BLOCK_HEIGHT );
			
			// ブロックを四角で表示
			int	nW = CLIENT_WIDTH / BLOCK_WIDTH;
			int	nH = CLIENT_HEIGHT / BLOCK_HEIGHT;
			
			// The grid is 320/16 = 20 columns by 240/5 = 48 rows, and each cell that
			// BlockDestroyBase reports as present is outlined.
			for ( int w = 0; w < nW; w++ )
			{
				for ( int h = 0; h < nH; h++ )
				{
					if ( m_clBlockDestroy.CheckBlock( w, h ) )
					{
						rct.setLocation( w * BLOCK_WIDTH, h * BLOCK_HEIGHT );
						
						// 四角を描画
						drawRect( g, rct, new Color( 0, 0, 0 ) );
					}
				}
			}
			// Drawing went to the hidden buffer from getVS; updateImage then makes that buffer the
			// shown one and repaints.
			g.dispose();
		    
			// 表示
			m_clWindowBase.updateImage();
			
			// 一定時間止まります
			if ( !m_clWaitTimer.Wait() || !bThread ) break;
		}
    }
}
