/*
 * Holds one ball's state: a position kept in its own DoublePoint, a speed, an angle and an integer
 * radius. getPos and getAngle return new objects rather than the held ones, while the setters
 * write into the held objects.
 */
import java.awt.Rectangle;

/**
 * ボールデータ
 *
 */
public class Ball
{
	private DoublePoint	m_dbPos;		///< 位置
	private double		m_dbSpeed;		///< 移動量（速度）
	private DoubleAngle	m_dbAngle;		///< 移動方向の角度
	private int			m_nRadius;		///< 半径

	/**
	 * コンストラクタ
	 */
	public Ball()
	{
		m_dbPos = new DoublePoint(0, 0);
		m_dbSpeed = 1.0f;
		m_dbAngle = new DoubleAngle(0);
		m_nRadius = 1;
	}

	/**
	 * コンストラクタ
	 */
	public Ball(Ball obj)
	{
		// Only the position is taken from obj; speed, angle and radius start at the same defaults
		// as the no-argument constructor.
		m_dbPos = new DoublePoint(obj.getX(), obj.getY());
		m_dbSpeed = 1.0f;
		m_dbAngle = new DoubleAngle(0);
		m_nRadius = 1;
	}

	/**
	 * コンストラクタ
	 */
	public Ball(double dbX, double dbY, double dbSpeed, double dbAngle, int nRadius)
	{
		m_dbPos = new DoublePoint(dbX, dbY);
		m_dbSpeed = dbSpeed;
		m_dbAngle = new DoubleAngle(dbAngle);
		m_nRadius = nRadius;
	}

	/**
	 * 位置の取得
	 */
	public DoublePoint getPos()
	{
		return new DoublePoint(m_dbPos.getX(), m_dbPos.getY());
	}

	/**
	 * Ｘの取得
	 */
	public double getX()
	{
		return m_dbPos.getX();
	}

	/**
	 * Ｙの取得
	 */
	public double getY()
	{
		return m_dbPos.getY();
	}

	/**
	 * 位置の設定
	 */
	public void setPos(DoublePoint pt)
	{
		m_dbPos.set(pt);
	}

	/**
	 * Ｘの設定
	 */
	public void setX(double db)
	{
		m_dbPos.setX(db);
	}

	/**
	 * Ｙの設定
	 */
	public void setY(double db)
	{
		m_dbPos.setY(db);
	}

	/**
	 * スピードの取得
	 */
	public double getSpeed()
	{
		return m_dbSpeed;
	}

	/**
	 * スピードの設定
	 */
	public void setSpeed(double db)
	{
		m_dbSpeed = db;
	}

	/**
	 * 角度の取得
	 */
	public DoubleAngle getAngle()
	{
		return new DoubleAngle(m_dbAngle);
	}

	/**
	 * 角度の設定
	 */
	public void setAngle(double db)
	{
		m_dbAngle.set(db);
	}

	/**
	 * 半径の取得
	 */
	public int getRadius()
	{
		return m_nRadius;
	}

	/**
	 * 半径の設定
	 */
	public void setRadius(int n)
	{
		m_nRadius = n;
	}

	/**
	 * 矩形の取得
	 */
	public Rectangle getRect()
	{
		// Bounding square centred on the position, with side 2 × radius; the int cast truncates
		// left and top, e.g. position (100.7, 50.2) with radius 2 gives (98, 48, 4, 4).
		return new Rectangle((int)(m_dbPos.getX() - m_nRadius), (int)(m_dbPos.getY() - m_nRadius), 
																m_nRadius * 2, m_nRadius * 2);
	}
}
