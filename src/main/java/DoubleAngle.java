/**
 * Holds an angle in degrees, kept from 0 up to but not including 360, because the constructors,
 * set, add and sub all wrap their input with getAngleScale. getDirection sorts the stored angle
 * into one of four axis directions or one of four quadrants, with right at 0 and up at 90. get90
 * uses that result to fold the angle into its offset from the horizontal axis, which MoveBall uses
 * when it works out a step.
 */
public class DoubleAngle
{
	// 0から360までの角度
	private double m_dbAngle;

	// 0から指定した角度の間になるように角度換算します
	private double getAngleScale( double dbAngle, double dbScale )
	{
		// Each pass adds or removes one whole scale, so the number of passes grows with how many
		// turns the input is off. For example, -30 with scale 360 becomes 330, and 725 becomes 5.
		double	db = dbAngle;

		while ( db < 0 ) db += dbScale;

		while ( db >= dbScale ) db -= dbScale;

		return db;
	}

	// コンストラクタ
	public DoubleAngle()
	{
		m_dbAngle = 0.0;
	}

	public DoubleAngle( double dbAngle )
	{
		// Wrapped into 0 to 360, like set, add and sub.
		m_dbAngle = getAngleScale( dbAngle, 360.0 );
	}

	public DoubleAngle( DoubleAngle angle )
	{
		m_dbAngle = angle.get();
	}

	// 現在の角度を取得
	public double get()
	{
		return m_dbAngle;
	}

	// 0～90度の範囲に換算した角度を取得
	public double get90()
	{
		DIRECTION	move = getDirection();

		switch ( move )
		{
		case DIRECTION_UP:        return  0.0;
		case DIRECTION_DOWN:      return  0.0;
		case DIRECTION_LEFT:      return  0.0;
		case DIRECTION_RIGHT:     return  0.0;
		// Diagonal results are the angle to the nearest horizontal side: 120 gives -(120-180)=60,
		// 210 gives 30, 300 gives 60, and 45 stays 45.
		case DIRECTION_UPLEFT:    return -(m_dbAngle - 180.0);
		case DIRECTION_UPRIGHT:   return  m_dbAngle;
		case DIRECTION_DOWNLEFT:  return  m_dbAngle - 180.0;
		case DIRECTION_DOWNRIGHT: return -(m_dbAngle - 360.0);
		default:                  return  getAngleScale( m_dbAngle, 90 );
		}
	}

	// 0～360度の範囲に換算した角度を取得
	public double get360()
	{
		return getAngleScale( m_dbAngle, 360.0 );
	}

	// 現在の角度を設定
	public void set( double db )
	{
		m_dbAngle = getAngleScale( db, 360.0 );
	}

	// 現在の角度に加算
	public void add( double db )
	{
		m_dbAngle = getAngleScale( db + m_dbAngle, 360.0 );
	}

	// 現在の角度から減算
	public void sub( double db )
	{
		m_dbAngle = getAngleScale( m_dbAngle - db, 360.0 );
	}

	// 現在の角度にある方向の取得
	public enum DIRECTION
	{
		DIRECTION_UP        ,
		DIRECTION_DOWN      ,
		DIRECTION_LEFT      ,
		DIRECTION_RIGHT     ,
		DIRECTION_UPLEFT    ,
		DIRECTION_UPRIGHT   ,
		DIRECTION_DOWNLEFT  ,
		DIRECTION_DOWNRIGHT ,
		DIRECTION_ERR       ,
	}

	public DIRECTION getDirection()
	{
		double	db = get360();

		// Axis values are tested before the ranges because the ranges share their ends; for
		// example, 90 lies in both the first and the second range.
		if      ( CalcDouble.equals( db,   0 ) ) return DIRECTION.DIRECTION_RIGHT;
		else if ( CalcDouble.equals( db,  90 ) ) return DIRECTION.DIRECTION_UP;
		else if ( CalcDouble.equals( db, 180 ) ) return DIRECTION.DIRECTION_LEFT;
		else if ( CalcDouble.equals( db, 270 ) ) return DIRECTION.DIRECTION_DOWN;
		else if ( CalcDouble.equals( db, 360 ) ) return DIRECTION.DIRECTION_RIGHT;
		else
		{
			if      ( db >=   0.0 && db <=  90.0 ) return DIRECTION.DIRECTION_UPRIGHT;
			else if ( db >=  90.0 && db <= 180.0 ) return DIRECTION.DIRECTION_UPLEFT;
			else if ( db >= 180.0 && db <= 270.0 ) return DIRECTION.DIRECTION_DOWNLEFT;
			else if ( db >= 270.0 && db <= 360.0 ) return DIRECTION.DIRECTION_DOWNRIGHT;
		}
		return DIRECTION.DIRECTION_ERR;
	}
}
