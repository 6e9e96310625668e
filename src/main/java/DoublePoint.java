/**
 * Mutable pair of x and y coordinates with copy, set and get helpers; equality compares each axis
 * through CalcDouble.equals.
 */
public class DoublePoint
{
	// 座標
	private Double m_dbX, m_dbY;

	// コンストラクタ
	public DoublePoint( double dbX, double dbY )
	{
	   m_dbX = dbX;
	   m_dbY = dbY;
	}

	public DoublePoint( DoublePoint pt )
	{
	   m_dbX = pt.getX();
	   m_dbY = pt.getY();
	}

	public DoublePoint()
	{
	   m_dbX = 0.0;
	   m_dbY = 0.0;
	}

	// 座標を設定
	public void set( double dbX, double dbY )
	{
		m_dbX = dbX;
	   m_dbY = dbY;
	}

	public void set( DoublePoint pt )
	{
	   m_dbX = pt.m_dbX;
	   m_dbY = pt.m_dbY;
	}

	// Ｘ座標を設定
	public void setX( double dbX )
	{
		m_dbX = dbX;
	}

	// Ｙ座標を設定
	public void setY( double dbY )
	{
		m_dbY = dbY;
	}

	// 座標を取得
	public void get( DoublePoint pt )
	{
		// Copies into the point the caller passes instead of returning a new one.
		pt.m_dbX = m_dbX;
	   pt.m_dbY = m_dbY;
	}

	// Ｘ座標を取得
	public double getX()
	{
		return m_dbX;
	}

	// Ｙ座標を取得
	public double getY()
	{
		return m_dbY;
	}

	// 座標が一致しているかどうかの判定
	public boolean equals( DoublePoint pt )
	{
	   // Takes a DoublePoint, so it overloads rather than overrides Object.equals; collections
	   // that call equals(Object) do not reach it.
	   if ( !CalcDouble.equals( m_dbX, pt.getX() ) ) return false;

	   if ( !CalcDouble.equals( m_dbY, pt.getY() ) ) return false;

	   return true;
	}
}
