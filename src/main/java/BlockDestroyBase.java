/*
 * Runs a block-breaking game with a ball, a bar and a Block grid on a screen of given size. Each
 * move call advances the ball by its speed in steps computed by MoveBall, runs the collision tests
 * after each step, turns the angle on walls, blocks and the bar, and reports MOVE, MISS or CLEAR.
 * Position and angle are worked on as copies and written back to the ball only when the move ends
 * without a miss.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class BlockDestroyBase
{
	private int			m_nWidth;		///< 画面の幅
	private int			m_nHeight;		///< 画面の高さ

	private int			m_nBarWidth;	///< バーの幅

	/**
	 * Holds the bar's horizontal centre and its top edge, the y at which the ball is tested
	 * against the bar.
	 */
	private Point	m_clBar;			///< バーの位置
	private MoveBall	m_clMoveBall;	///< ボールの移動
	private Ball		m_clBall;		///< ボール
	private Block		m_clBlock;		///< ブロックチェック

	private int			m_nBlockWidth;
	private int			m_nBlockHeight;

	private final int		RADIUS = 2;		///< ボールの半径
	private final double	ANGLE = 60;		///< ボールの方向
	private final double	SPEED = 3f;		///< ボールのスピード
	private final int		BOTTOM_MARGIN = 10;		///< 下の余白
	private final int		BAR_WIDTH = 60;			///< バーの幅
	private final int		BAR_HEIGHT = 10;			///< バーの高さ
	private final double	UP_SPEED = 0.1d;			///< 加速量

	private final double	BALL_ANGLE_MIN = 10;		///< 角度の最小値
	private final double	BALL_ANGLE_CENTER = 1;		///< 最大との中心アングル

	
	/**
	 * Hit codes are combined with bitwise OR in hitTest; BAR_HIT equals WALL_HIT | BLOCK_HIT, so a
	 * wall and a block hit in one step give the same value as a bar hit.
	 */
	private final int	NO_HIT = 0;
	private final int	WALL_HIT = 1;
	private final int	BLOCK_HIT = 2;
	private final int	BAR_HIT = 3;
	private final int	DROP = 4;
	
	public static final int MOVE = 0;
	public static final int MISS = 1;
	public static final int CLEAR = 2;
	
	private double CalcBarAngle( DoublePoint pt, DoubleAngle dbAngle )
	{
		double db = 0;
		double dbLen = pt.getX() - m_clBar.getX();
		
		// A dead-centre hit gives 91 or 89, chosen by whether the ball was travelling left or
		// right.
		if ( CalcDouble.equals(dbLen, 0) )
		{
			DoubleAngle.DIRECTION move = dbAngle.getDirection();
			switch( move )
			{
				case DIRECTION_UPLEFT:
				case DIRECTION_DOWNLEFT:
					db = 91;
					break;
				case DIRECTION_UPRIGHT:
				case DIRECTION_DOWNRIGHT:
					db = 89;
					break;
				default:
					db = 91;
					break;
			}
			return db;
		}
		else if ( dbLen > 0 )
		{
			// Right of centre maps linearly from 85 near the middle down to 5 at the edge;
			// m_nBarWidth / 2 is integer division, 30 for the default bar, so an offset of 15
			// gives (1 − 0.5) × 80 + 5 = 45.
			db = dbLen / (m_nBarWidth / 2);
			db = 1 - db;
			db *= (80);
			db += 5;
		}
		else
		{
			// Left of centre maps from 95 near the middle up to 175 at the edge, e.g. offset −15
			// gives 0.5 × 80 + 95 = 135.
			db = dbLen / (m_nBarWidth / 2);
			db = Math.abs(db);
			db *= (80);
			db += 95;
		}
		
		return db;
	}
	
	
	private int hitTestUp( DoublePoint pt )
	{
		if ( pt.getY() <= 0 )
		{
			// Each top-wall hit adds 0.1 to the ball's speed, and the block grid is not tested on
			// that step.
			m_clBall.setSpeed( m_clBall.getSpeed() + UP_SPEED );
			System.out.println( "Up : HIT!" );
			return WALL_HIT;
		}
		
		if ( m_clBlock.hitTestUp( pt ) )
		{
			return BLOCK_HIT;
		}
		
		return NO_HIT;
	}

	private int hitTestDown( DoublePoint pt )
	{
		if ( pt.getY() >= m_nHeight )
		{
			return DROP;
		}

		// The bar counts only when y matches the bar's top within the 0.00001 tolerance and x lies
		// in (centre − 30, centre + 30] for the default width.
		if ( CalcDouble.equals(pt.getY(), m_clBar.getY()) )
		{
			if ( pt.getX() > ((int)(m_clBar.getX()) - (m_nBarWidth/2)) && 
					pt.getX() <= ((int)(m_clBar.getX()) + (m_nBarWidth/2)) )
			{
				System.out.println( "BarHit!" );
				return BAR_HIT;
			}
		}
		
		if ( m_clBlock.hitTestDown( pt ) )
		{
			return BLOCK_HIT;
		}
		
		return NO_HIT;
	}

	private int hitTestLeft( DoublePoint pt )
	{
		if ( pt.getX() <= 0 )
		{
			System.out.println( "Left : HIT!" );
			return WALL_HIT;
		}

		if ( m_clBlock.hitTestLeft( pt ) )
		{
			return BLOCK_HIT;
		}

		return NO_HIT;
	}

	private int hitTestRight( DoublePoint pt )
	{
		if ( pt.getX() >= m_nWidth )
		{
			System.out.println( "Right : HIT!" );
			return WALL_HIT;
		}

		if ( m_clBlock.hitTestRight( pt ) )
		{
			return BLOCK_HIT;
		}
		
		return NO_HIT;
	}

	private int hitTest( DoublePoint pt, DoubleAngle dbAngle, DoubleAngle.DIRECTION move )
	{
		int hit = NO_HIT;
		int hit2 = NO_HIT;

		switch( move )
		{
			case DIRECTION_UP:
				hit = hitTestUp( pt );

				if ( hit != NO_HIT )
				{
					// Straight vertical moves reverse to 270 or 90 on a hit, and straight
					// horizontal moves to 0 or 180.
					dbAngle.set( 270 );
				}
				break;
			case DIRECTION_DOWN:
				hit = hitTestDown( pt );

				if ( hit == DROP )
				{
					return hit;
				}
			
				if ( hit == BAR_HIT )
				{
					dbAngle.set( CalcBarAngle( pt, dbAngle ) );
					return hit;
				}
				else if ( hit != NO_HIT )
				{
					dbAngle.set( 90 );
				}
				break;
			case DIRECTION_LEFT:
				hit = hitTestLeft( pt );

				if ( hit != NO_HIT )
				{
					dbAngle.set( 0 );
				}
				break;
			case DIRECTION_RIGHT:
				hit = hitTestRight( pt );

				if ( hit != NO_HIT )
				{
					dbAngle.set( 180 );
				}
				break;
			case DIRECTION_UPLEFT:
				hit = hitTestUp( pt );
				if ( hit != NO_HIT )
				{
					// A top hit reflects the angle to 360 − a; if the side also hits, 180 + (360 −
					// a') turns it to a + 180, e.g. 120 becomes 240 then 300, while a side hit
					// alone gives 180 − a, e.g. 120 becomes 60.
					dbAngle.set( 360 - dbAngle.get() );
				}
				hit2 = hitTestLeft( pt );
				if ( hit2 != NO_HIT )
				{
					if ( hit != NO_HIT )
					{
						dbAngle.set( ( 180 + (360 - dbAngle.get())) );
					}
					else
					{
						dbAngle.set( ( 180 - dbAngle.get() ) );
					}
				}
				break;
			case DIRECTION_UPRIGHT:
				hit = hitTestUp( pt );
				if ( hit != NO_HIT )
				{
					dbAngle.set( 360 - dbAngle.get() );
				}
				hit2 = hitTestRight( pt );
				if ( hit2 != NO_HIT )
				{
					if ( hit != NO_HIT )
					{
						dbAngle.set( ( 180 + (360 - dbAngle.get())) );
					}
					else
					{
						dbAngle.set( ( 180 - dbAngle.get() ) );
					}
				}
				break;
			case DIRECTION_DOWNLEFT:
				hit = hitTestDown( pt );

				if ( hit == DROP )
				{
					return hit;
				}

				if ( hit == BAR_HIT )
				{
					// A bar hit returns at once, so the side wall is not tested on that step.
					dbAngle.set( CalcBarAngle( pt, dbAngle ) );
					return hit;
				}
				else
				{
					if ( hit != NO_HIT )
					{
						// A hit below gives 360 − a; with a side hit too, 180 − a' yields a − 180,
						// and a side hit alone gives 540 − a, e.g. 240 becomes 60 for both and 300
						// for the side alone.
						dbAngle.set( ( 360 - dbAngle.get() ) );
					}

					hit2 = hitTestLeft( pt );
					if ( hit2 != NO_HIT )
					{
						if ( hit != NO_HIT )
						{
							dbAngle.set( (180 - dbAngle.get()) );
						}
						else
						{
							dbAngle.set( ( 180 + (360 - dbAngle.get())) );
						}
					}
				}
				break;
			case DIRECTION_DOWNRIGHT:
				hit = hitTestDown( pt );

				if ( hit == DROP )
				{
					return hit;
				}

				if ( hit == BAR_HIT )
				{
					dbAngle.set( CalcBarAngle( pt, dbAngle ) );
					return hit;
				}
				else
				{
					if ( hit != NO_HIT )
					{
						dbAngle.set( ( 360 - dbAngle.get() ) );
					}

					hit2 = hitTestRight( pt );
					if ( hit2 != NO_HIT )
					{
						if ( hit != NO_HIT )
						{
							dbAngle.set( (180 - dbAngle.get()) );
						}
						else
						{
							dbAngle.set( ( 180 + (360 - dbAngle.get())) );
						}

					}
				}
				break;
			default:
				break;
		}

		return hit | hit2;
	}

	
	/**
	 * コンストラクタ
	 */
	public BlockDestroyBase( int width, int height, int nBlockWidth, int nBlockHeight, int nBlockHeightSize )
	{
		m_nWidth = width;
		m_nHeight = height;

		m_clMoveBall = new MoveBall();
		// The ball starts centred with its centre RADIUS above the bar's top: height − 22 against
		// the bar's height − 20.
		m_clBall = new Ball( (m_nWidth / 2), 
								m_nHeight - (RADIUS + BOTTOM_MARGIN + BAR_HEIGHT),
								SPEED, ANGLE, RADIUS);

		m_nBarWidth = BAR_WIDTH;
		m_clBar = new Point( m_nWidth / 2, m_nHeight - (BAR_HEIGHT + BOTTOM_MARGIN));
		
		InitBlock( nBlockWidth, nBlockHeight, nBlockHeightSize );
	}
	
	public void InitBlock( int nBlockWidth, int nBlockHeight, int nBlockHeightSize )
	{
		m_nBlockWidth = nBlockWidth;
		m_nBlockHeight = nBlockHeight;
		
		// The block area begins one block in from the left and top and leaves one block width free
		// on each side; e.g. width 400 and block width 40 fill columns 1 to 8 of 10.
		Rectangle rct = new Rectangle( m_nBlockWidth, m_nBlockHeight, m_nWidth - (m_nBlockWidth * 2), m_nBlockHeight * nBlockHeightSize );
		m_clBlock = new Block( m_nWidth, m_nHeight, m_nBlockWidth, m_nBlockHeight, rct );
	}
	
	
	public int move( )
	{
		double dbMove = m_clBall.getSpeed();
		DoubleAngle dbAngle = m_clBall.getAngle();
		DoublePoint clPos = new DoublePoint( m_clBall.getPos() );
		
		while ( dbMove > 0 )			// 残り移動量無しになるまで
		{
			// 移動計算
			m_clMoveBall.CalcMove( clPos, dbAngle, dbMove );
			
			// 残り移動量を計算
			dbMove -= m_clMoveBall.getLength();
			
			// 座標を反映
			clPos.set( clPos.getX() + m_clMoveBall.getX(), clPos.getY() + m_clMoveBall.getY() );
			
			int hit_test;
			
			do
			{
				// The test repeats at the same point while both low bits are set, so the angle set
				// by a bar hit gets a further pass through hitTest.
				hit_test = hitTest( clPos, dbAngle, dbAngle.getDirection() );
			} while ( (hit_test & BAR_HIT ) == BAR_HIT );
			
			// DROP チェック
			if ( (hit_test & DROP ) == DROP )
			{
				System.out.println( "ミス" );
				return MISS;
			}
		}

		m_clBall.setPos( clPos );
		m_clBall.setAngle( dbAngle.get() );
		
		// CLEAR is reported once Block's count of set cells has fallen to zero.
		if ( m_clBlock.getBlockSize() <= 0 )
		{
			return CLEAR;
		}
		
		return MOVE;
	}
	
	/**
	 * 描画
	 */
	public Rectangle getBall()
	{
		return m_clBall.getRect();
	}
	
	public Rectangle getBar()
	{
		Rectangle rct = new Rectangle( (int)(m_clBar.getX() - (m_nBarWidth / 2)), (int)(m_clBar.getY()), m_nBarWidth, BAR_HEIGHT );
		return rct;
	}

	public void setBar( Point pt, boolean bBall )
	{
		// キャンバスからはみ出さないように
		int x = ((int)pt.getX() - (m_nBarWidth / 2)) < 0 ? (m_nBarWidth / 2) : (int)pt.getX(); 
		x = (x + (m_nBarWidth / 2)) > (m_nWidth - 1) ? (m_nWidth -1) - (m_nBarWidth / 2 ) : x;

		m_clBar.setLocation( x, (int)m_clBar.getY() );

		if ( bBall )
		{
			// With bBall set, the ball rides on the bar, its centre RADIUS above the bar's top
			// edge.
			m_clBall.setX( m_clBar.getX() );
			m_clBall.setY( m_clBar.getY() - RADIUS );
		}
	}
	
	public boolean CheckBlock( int nX, int nY )
	{
		return m_clBlock.CheckBlock(nX, nY);
	}
	
	public void setAngle( double dbAngle )
	{
		m_clBall.setAngle( dbAngle );
	}
	
	public void setSpeed( double dbSpeed )
	{
		m_clBall.setSpeed( dbSpeed );
	}
}
