/*
 * Tracks which cells of a block grid still stand and removes a cell when a point lands exactly on
 * one of its edges. The grid is a flat boolean array in row-major order, filled by setBlock from
 * the cells that fit wholly inside a rectangle, while m_nBlockSize counts the cells still set. The
 * four hitTest methods share one pattern: reject points off a grid line, pick the cell on the far
 * side of that line, and clear it if it is set.
 */
import java.awt.Rectangle;

public class Block 
{
	/**
	 * Cell flags indexed as row * m_nWidthSize + column; true means the block is still present.
	 */
	private boolean [] m_bBlock;
	private int m_nBlockWidth;
	private int m_nBlockHeight;
	private int m_nWidth;
	private int m_nHeight;
	private int m_nWidthSize;
	private int m_nHeightSize;
	private int m_nBlockSize;

	public Block(int nWidth, int nHeight, 
					int nBlockWidth, int nBlockHeight,
					Rectangle clRect )
	{
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		
		m_nBlockWidth = nBlockWidth;
		m_nBlockHeight = nBlockHeight;
		
		setBlock(nBlockWidth, nBlockHeight, clRect);
	}
	
	public void setBlock( int nBlockWidth, int nBlockHeight, Rectangle clRect )
	{
		// Integer division drops any partial column or row, e.g. width 400 with cell width 30
		// gives 13 columns.
		m_nWidthSize = m_nWidth / nBlockWidth;
		m_nHeightSize = m_nHeight / nBlockHeight;
		
        m_bBlock = new boolean[ m_nWidthSize * m_nHeightSize ];
        m_nBlockSize = 0;
        
		Rectangle rct = new Rectangle( 0, 0, m_nBlockWidth, m_nBlockHeight );

		for ( int w = 0; w < m_nWidthSize; w++ )
		{
			for ( int h = 0; h < m_nHeightSize; h++ )
			{
				rct.setLocation( w*m_nBlockWidth, h*m_nBlockHeight );
				// A cell is set only when its whole rectangle lies within clRect, borders
				// included.
				m_bBlock[ h* m_nWidthSize + w ] = clRect.contains( rct );
				if ( m_bBlock[ h* m_nWidthSize + w ] )
				{
					m_nBlockSize++;
				}
			}
		}
	
	}
	
	public boolean hitTestUp( DoublePoint pt )
	{
		if ( m_bBlock == null || m_bBlock.length == 0 )
			return false;
		
        double db;

        // 整数位置のチェック
        db = CalcDouble.getDecimal( pt.getY() );
        if ( CalcDouble.equals( db, 0.0d ) == false )
        {
        	return false;
        }
    
        // ブロックのチェック
        db = CalcDouble.getDecimal( pt.getY() / m_nBlockHeight );
        if ( CalcDouble.equals( db, 0.0d ) == false )
        {
        	return false;
        }

        // The cell checked is in the row just above that line; e.g. block height 10 and width 20
        // with point (45, 30) test row 2, column 2.
        int nHeight = (int)(pt.getY() / m_nBlockHeight) - 1;
        int nWidth = (int)(pt.getX() / m_nBlockWidth);

        if ( nHeight < 0 )
        	return false;
        
        // Only this test pulls a negative x into column 0; the other three go straight to the
        // flat-index range check.
        if ( nWidth < 0 )
        	nWidth = 0;

        int nPos = nHeight * m_nWidthSize + nWidth;
        if ( m_bBlock.length <= nPos || nPos < 0 )
        	return false;
        
        if ( m_bBlock[nPos] == false )
        {
        	return false;
        }
        // Clearing the flag makes later tests on this cell return false, so each block is counted
        // down once.
        m_bBlock[nPos] = false;
        m_nBlockSize --;
        
        return true;
	}
	
	public boolean hitTestDown( DoublePoint pt )
	{
		if ( m_bBlock == null || m_bBlock.length == 0 )
		{
			return false;
		}
		
	    double db;
	    
	    // 整数位置のチェック
	    db = CalcDouble.getDecimal( pt.getY() );
	    if ( CalcDouble.equals( db, 0.0d ) == false )
	    {
	    	return false;
	    }
	
	    // ブロックのチェック
	    db = CalcDouble.getDecimal( pt.getY() / m_nBlockHeight );
	    if ( CalcDouble.equals( db, 0.0d ) == false )
	    {
	    	return false;
	    }

		// Unlike hitTestUp, the row is the one starting at the line, i.e. the cell below it.
		int nHeight = (int) (pt.getY() / m_nBlockHeight);
		int nWidth = (int) (pt.getX() / m_nBlockWidth);
		
		int nPos = nHeight * m_nWidthSize + nWidth;
		if ( m_bBlock.length <= nPos || nPos < 0 )
			return false;
		
		if ( m_bBlock[nPos] == false )
		{
			return false;
		}
		m_bBlock[nPos] = false;
		m_nBlockSize --;
		
		return true;
	}
	
	public boolean hitTestLeft( DoublePoint pt )
	{
		if ( m_bBlock == null || m_bBlock.length == 0 )
			return false;
		
		double db;
		
		// 整数位置のチェック
		db = CalcDouble.getDecimal( pt.getX() );
		if ( CalcDouble.equals( db, 0.0d ) == false )
		{
			return false;
		}
		
		// ブロックのチェック
		db = CalcDouble.getDecimal( pt.getX() / m_nBlockWidth );
		if ( CalcDouble.equals( db, 0.0d ) == false )
		{
			return false;
		}
		
		int nHeight = (int) (pt.getY() / m_nBlockHeight);
		// Column just left of the vertical grid line at x.
		int nWidth = (int) (pt.getX() / m_nBlockWidth) -1;
		
		int nPos = nHeight * m_nWidthSize + nWidth;
		if ( m_bBlock.length <= nPos || nPos < 0 )
			return false;
		
		if ( m_bBlock[nPos] == false )
		{
			return false;
		}
		m_bBlock[nPos] = false;
		m_nBlockSize --;
		
		return true;
	}
	
	public boolean hitTestRight( DoublePoint pt )
	{
		if ( m_bBlock == null || m_bBlock.length == 0 )
			return false;
		
		double db;
		
		// 整数位置のチェック
		db = CalcDouble.getDecimal( pt.getX() );
		if ( CalcDouble.equals( db, 0.0d ) == false )
		{
			return false;
		}
		
		// ブロックのチェック
		db = CalcDouble.getDecimal( pt.getX() / m_nBlockWidth );
		if ( CalcDouble.equals( db, 0.0d ) == false )
		{
			return false;
		}
		
		int nHeight = (int) (pt.getY() / m_nBlockHeight);
		// Column starting at the line, i.e. the cell to its right.
		int nWidth = (int) (pt.getX() / m_nBlockWidth);
		
		int nPos = nHeight * m_nWidthSize + nWidth;
		if ( m_bBlock.length <= nPos || nPos < 0 )
			return false;
		
		if ( m_bBlock[nPos] == false )
		{
			return false;
		}
		m_bBlock[nPos] = false;
		m_nBlockSize --;
		
		return true;
	}

	public boolean CheckBlock( int nX, int nY )
	{
		if ( m_bBlock == null || m_bBlock.length == 0 )
			return false;
		
        // Only the flat index is range-checked; an empty grid or an index outside the array gives
        // false.
        int nPos = nY * m_nWidthSize + nX;
        if ( nPos < 0 ||  m_bBlock.length <= nPos )
        {
        	return false;
        }

        return m_bBlock[nPos];
	}
	
	public int getBlockSize()
	{
		return m_nBlockSize;
	}
	
}
