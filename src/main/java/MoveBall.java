/**
 * Computes one movement step for the ball from its position and a DoubleAngle. CalcMove must be
 * called first: it stores the direction, the folded angle in radians, the per-axis step sizes,
 * their length and the axis the step is tied to. The getters only read those stored results. Step
 * sizes are kept unsigned, and getX and getY add the sign from the direction, with left and up
 * negative.
 */
public class MoveBall
{
	// ボールの移動量
	private double m_dbX, m_dbY;
	// 移動量の距離
	private double m_dbLen;
	// 移動方向のラジアン
	private double	m_dbRadian;
	// ボールの移動方向
	public enum MOVE_DIRECTION
	{
		MOVE_X  ,
		MOVE_Y  ,
		MOVE_ERR,
	}
	/**
	 * Axis the step is tied to; every path through CalcMove ends with MOVE_X or MOVE_Y here, and
	 * MOVE_ERR is only its starting value there.
	 */
	private MOVE_DIRECTION m_Move;
	private DoubleAngle.DIRECTION m_Dire;
	
	// 移動計算
	public MOVE_DIRECTION CalcMove( DoublePoint clPos, DoubleAngle dbAngle, double dbSpeed )
	{
		// 移動方向を取得
		m_Dire = dbAngle.getDirection();
		
		// ボールの移動量を計算
		{
			double db = dbAngle.get90();
			
			m_dbRadian = CalcAngle.degreesToRadian( db );
			
			//  ボールの現在の位置
			m_dbX = CalcDouble.getDecimal( clPos.getX() );
			m_dbY = CalcDouble.getDecimal( clPos.getY() );
			
			// ボールの移動距離を初期化
			m_dbLen = 1;
			
			// ボールの移動方向を初期化
			m_Move = MOVE_DIRECTION.MOVE_ERR;
		}
		
		switch ( m_Dire )
		{
		case DIRECTION_UP:
			m_Move = MOVE_DIRECTION.MOVE_Y;
			// On a pure axis move the other component is zeroed and the step goes to the next line.
			m_dbX = 0.0;
			if ( CalcDouble.equals( m_dbY, 0 ) ) m_dbY = 1;
			m_dbLen = m_dbY;
			return m_Move;
		
		case DIRECTION_DOWN:
			m_Move = MOVE_DIRECTION.MOVE_Y;
			m_dbX = 0.0;
			// Down uses the remaining distance: a value of 0.25 from getDecimal gives a step of
			// 0.75.
			m_dbY = 1.0 - m_dbY;
			m_dbLen = m_dbY;
			return m_Move;
		
		case DIRECTION_LEFT:
			m_Move = MOVE_DIRECTION.MOVE_X;
			m_dbY = 0.0;
			if ( CalcDouble.equals( m_dbX, 0 ) ) m_dbX = 1;
			m_dbLen = m_dbX;
			return m_Move;
		
		case DIRECTION_RIGHT:
			m_Move = MOVE_DIRECTION.MOVE_X;
			m_dbY = 0.0;
			m_dbX = 1.0 - m_dbX;
			m_dbLen = m_dbX;
			return m_Move;
			
		case DIRECTION_UPLEFT:
			break;
			
		case DIRECTION_UPRIGHT:
			// Quadrant cases replace the value toward the right or downward with its complement,
			// so 0.3 becomes 0.7; values toward the left or upward are kept as read.
			m_dbX = 1.0 - m_dbX;
			break;
	
		case DIRECTION_DOWNLEFT:
			m_dbY = 1.0 - m_dbY;
			break;
			
		case DIRECTION_DOWNRIGHT:
			m_dbX = 1.0 - m_dbX;
			m_dbY = 1.0 - m_dbY;
			break;
			
		default:
			break;
		}
		
		// 1以内の少数の場合は移動方向を決定するので底辺か高さを１にしてみます
		if ( CalcDouble.equals( m_dbX, 0 ) ) m_dbX = 1;
		if ( CalcDouble.equals( m_dbY, 0 ) ) m_dbY = 1;
		
		double	dbX = CalcAngle.cosOblique( m_dbX, m_dbRadian );
		double	dbY = CalcAngle.sinOblique( m_dbY, m_dbRadian );
	
		// The two results are compared to pick the axis. The other axis's step is then recomputed
		// from the chosen one through the tangent helpers, and the length is the hypotenuse of
		// both.
		if ( dbX > dbY )
		{
			m_dbX = CalcAngle.tanOblique( m_dbY, m_dbRadian );
			m_Move = MOVE_DIRECTION.MOVE_Y;
		}
		else
		{
			m_dbY = CalcAngle.tanObliqueDistance( m_dbX, m_dbRadian );
			m_Move = MOVE_DIRECTION.MOVE_X;
		}
		
		m_dbLen = Math.sqrt( m_dbX * m_dbX + m_dbY * m_dbY );
		
		// 移動方向を返却
		return m_Move;
	}
	
	// ボールのＸ方向の移動値を取得
	public double getX()
	{
		switch ( m_Dire )
		{
		case DIRECTION_UP:
		case DIRECTION_DOWN:
			return 0.0;
		
		case DIRECTION_RIGHT:
		case DIRECTION_UPRIGHT:
		case DIRECTION_DOWNRIGHT:
			return m_dbX;
			
		case DIRECTION_LEFT:
		case DIRECTION_UPLEFT:
		case DIRECTION_DOWNLEFT:
			return -m_dbX;
			
		default:
			return 0.0;
		}
	}
	
	// ボールのＹ方向の移動値を取得
	public double getY()
	{
		switch ( m_Dire )
		{
		case DIRECTION_LEFT:
		case DIRECTION_RIGHT:
			return 0.0;
			
		case DIRECTION_DOWN:
		case DIRECTION_DOWNLEFT:
		case DIRECTION_DOWNRIGHT:
			return m_dbY;
			
		case DIRECTION_UP:
		case DIRECTION_UPLEFT:
		case DIRECTION_UPRIGHT:
			return -m_dbY;
			
		default:
			return 0.0;
		}
	}
	
	// ボールの移動値距離を取得
	public double getLength()
	{
		return m_dbLen;
	}
	
	// 移動方向のラジアンを取得
	public double getRadian()
	{
		return m_dbRadian;
	}
	
	// 移動方向の種別を取得
	public MOVE_DIRECTION getMove()
	{
		return m_Move;
	}
	
	// 移動方向を取得
	public DoubleAngle.DIRECTION getDirection()
	{
		return m_Dire;
	}
}
