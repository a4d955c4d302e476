/*
 * Renders document tree nodes in a JTree with one shared label component. For a node that wraps a
 * DocumentDTO, the label shows the formatter's HTML text and the DTO icon, and its paint override
 * draws up to two status icons on top. Other generic nodes show their own display text and icon.
 * getTreeCellRendererComponent fills in the content, then lets RenderHelper set the foreground and
 * background for the row and selection state, and returns the same component every time.
 */
package de.zenlatro.gui.rahmen.helper;

import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.swing.border.TreeRenderBorder;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.renderer.RenderHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import org.jdesktop.swingx.JXLabel;

import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

public class DocumentDtoTreeCellRenderer implements TreeCellRenderer
{
	public static class DocumentRenderComponent extends JXLabel
	{
		private static final long	serialVersionUID	= 1L;
		
		/**
		 * These positions are scaled once at construction. Both overlay icons use the same scaled
		 * x, so they stack vertically rather than sitting side by side.
		 */
		int							extra_icon_x		= SwingSizeHelper.GetScaleInt( 185 );
		int							icon_y				= SwingSizeHelper.GetScaleInt( 2 );
		int							sec_icon_x			= SwingSizeHelper.GetScaleInt( 185 );
		
		/**
		 * Set only by the DocumentDTO overload of SetContent; while it is null, paint draws no
		 * overlay icons.
		 */
		DocumentDTO					m_dto				= null;
		
		public DocumentRenderComponent()
		{
			setIconTextGap( SwingSizeHelper.GetScaleInt( 6 ) );
		}
		
		@Override
		public void paint( Graphics g )
		{
			// The label's text and main icon are painted first so that the overlays land on top of
			// them.
			super.paint( g );
			
			if ( m_dto != null )
			{
				int icon_y_offset = 0;
				
				if ( DocumentDTOHelper.IsFarbStatus( m_dto ) )
				{
					Icon extra_icon = DocumentDTOHelper.GetFarbStatusIcon( m_dto, SwingSizeHelper.PI_16 );
					extra_icon.paintIcon( this, g, extra_icon_x, icon_y );
					// When the colour-status icon is drawn, the security icon moves down by PI_18:
					// it is painted at icon_y + PI_18 instead of icon_y, at the same x.
					icon_y_offset = SwingSizeHelper.PI_18;
				}
				
				if ( DocumentDTOHelper.IsMailSecurityIcon( m_dto ) )
				{
					Icon sec_icon = DocumentDTOHelper.GetSecurityIcon( m_dto, SwingSizeHelper.PI_16 );
					sec_icon.paintIcon( this, g, sec_icon_x, icon_y + icon_y_offset );
				}
			}
		}
		
		public void SetContent( DocumentDTO dto, GenericNodeControl.ItemState state )
		{
			m_dto = dto;
			// The HTML text is built at the current scale, so the DTO's formatted table fills the
			// label.
			setText( DocumentFormatter.GetHtmlTableContent( dto, SwingSizeHelper.GetScale() ) );
			setIcon( dto.m_icon );
		}
		
		/**
		 * Clears m_dto so that a row rendered after a document row does not keep that document's
		 * overlay icons.
		 */
		public void SetContent( IGenericNode node, GenericNodeControl.ItemState state )
		{
			setText( node.GetDisplayValue( state ) );
			setIcon( node.GetDisplayIcon( state ) );
			m_dto = null;
		}
		
	}
	
	/**
	 * One component serves every row, so each call must overwrite its text, icon, DTO and colours.
	 */
	DocumentRenderComponent	m_renderer	= new DocumentRenderComponent();
	
	public DocumentDtoTreeCellRenderer()
	{
		InitRenderer();
	}
	
	public void InitRenderer()
	{
		m_renderer.setPreferredSize( new Dimension( 10000, 24 ) );
		m_renderer.setFont( SwingFontHelper.GetLabelFont() );
		m_renderer.setBorder( new TreeRenderBorder() );
		m_renderer.setOpaque( true );
	}
	
	@Override
	public Component getTreeCellRendererComponent( JTree tree, Object node, boolean selected, boolean expanded, boolean leaf, int row, boolean hasfocus )
	{
		if ( node instanceof IGenericNode )
		{
			IGenericNode gen_node = (IGenericNode)node;
			GenericNodeControl.ItemState state = new GenericNodeControl.ItemState( selected, expanded, false );
			
			DocumentDTO dto = GetDocDTO( gen_node );
			if ( dto != null )
			{
				m_renderer.SetContent( dto, state );
			}
			else
			{
				m_renderer.SetContent( gen_node, state );
			}
			
			if ( IsAlternate() == true )
			{
				RenderHelper.EnsureFontForeground( m_renderer, true );
				RenderHelper.EnsureRenderBackground( m_renderer, row, selected, true );
			}
			else
			{
				EnsureNoBorder();
				RenderHelper.EnsureFontForeground( m_renderer, true );
				RenderHelper.EnsureRenderBackground( m_renderer, selected, true );
			}
			
			return m_renderer;
		}
		// A node that is not an IGenericNode gets a fresh empty label instead of the shared
		// component.
		return new JLabel();
	}
	
	private boolean IsAlternate()
	{
		return true;
	}
	
	private void EnsureNoBorder()
	{
		if ( m_renderer.getBorder() != null )
		{
			m_renderer.setBorder( null );
		}
	}
	
	private void EnsureBorder()
	{
		if ( m_renderer.getBorder() == null )
		{
			m_renderer.setBorder( new TreeRenderBorder() );
		}
	}
	
	private DocumentDTO GetDocDTO( IGenericNode node )
	{
		Object content = node.GetContent();
		// Also yields null when the node has no content, because instanceof is false for null.
		return content instanceof DocumentDTO ? (DocumentDTO)content : null;		
	}

}
