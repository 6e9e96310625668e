/*
 * Mouse listener that records whether a click happened since the last poll, plus a helper that
 * hides the cursor over a frame.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class MouseAdapterBase extends MouseAdapter
{
	private boolean m_bMouseClicked = false;
	
	// マウスがクリックされた時に呼び出されます
	@Override
	public void mouseClicked( MouseEvent e )
	{
		m_bMouseClicked = true;
	}
	
	// クリックされたかを取得します(クリック後は毎回初期化されます)
	public boolean getMouseClickStatus()
	{
		// Reading the flag also clears it, so each click is reported once.
		boolean	b = m_bMouseClicked;
		
		m_bMouseClicked = false;
		
		return b;
	}
	
	// マウスのカーソルを見えないカーソルに変更します
	public void ClearMouseCursor( JFrame frame )
	{
        // カーソルを見えないカーソルに変更
        Cursor myCursor;
                
        // A 1 by 1 fully transparent ARGB image makes the cursor invisible.
        myCursor = Toolkit.getDefaultToolkit().createCustomCursor
        	(new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB), new Point(), "");
        
        frame.setCursor(myCursor);
	}
}
