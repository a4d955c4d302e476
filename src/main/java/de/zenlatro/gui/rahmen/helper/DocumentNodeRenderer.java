/*
 * After the base node rendering, draws up to two extra item icons of the current node at fixed,
 * unscaled positions: x 178 and x 210, both at y 2. An icon that the node returns as null is
 * skipped.
 */
package de.zenlatro.gui.rahmen.helper;

import de.zenlatro.swing.control.ZenlatroNodeControl;

import java.awt.Graphics;

import javax.swing.Icon;

public class DocumentNodeRenderer extends ZenlatroNodeControl.DefaultNodeRenderer
{
	private static final long	serialVersionUID	= 1L;
	
	static int	m_x_off		= 34;
	static int	m_y_off		= 12;

	@Override
	public void paint( Graphics g )
	{
		super.paint( g );
		
		if ( IsNode() )
		{
			Icon extra_icon = GetNode().GetItemIcon( 15725, 0 );
			if ( extra_icon != null )
			{
				extra_icon.paintIcon( this, g, 178, 2 );
			}
			
			Icon mail_security_icon = GetNode().GetItemIcon( 15738, 0 );
			if ( mail_security_icon != null )
			{
				mail_security_icon.paintIcon( this, g, 210, 2 );
			}
		}
	}

}
