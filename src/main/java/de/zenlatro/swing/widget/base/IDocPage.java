package de.zenlatro.swing.widget.base;

import persistent.IObjectInfo;

/** A page of the document wizard: gets the Akte or person and writes its input into the document. */
public interface IDocPage {
	void SetBrowseInfo(IObjectInfo browse_info);

	void GetDocInfo(IObjectInfo doc_info) throws Exception;
}
