/*
 * Wraps one DocumentDTO as a childless tree node that shows the document's name and icon in every
 * item state.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.swing.control.GenericNodeControl;

import java.util.Collections;
import java.util.List;

import persistent.dto.DocumentDTO;

public class DocumentItem extends TreeItem
	{
	private final DocumentDTO m_document;

	public DocumentItem(final DocumentDTO document)
		{
		m_document = document;
		}

	@Override
	public boolean HasChildren()
		{
		return false;
		}

	@Override
	public List<TreeItem> GetChildren()
		{
		// Collections.emptyList() is immutable, so callers must not add to the returned list.
		return Collections.emptyList();
		}

	@Override
	public String GetText(final GenericNodeControl.ItemState state)
		{
		return m_document.m_doc_name;
		}

	@Override
	public DocumentDTO GetDocument()
		{
		return m_document;
		}

	@Override
	public ZenlatroIcon GetIcon(final GenericNodeControl.ItemState state)
		{
		return m_document.m_icon;
		}
	}
