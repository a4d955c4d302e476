/*
 * Dialog class that adds nothing to Ui_BuchungsatzImportDialog; both constructors only forward to
 * the base, with or without an owner window.
 */
package de.zenlatro.gui.buchhaltung;

import java.awt.Window;

public class BuchungsatzImportDialog extends Ui_BuchungsatzImportDialog
{
	private static final long serialVersionUID = 1L;

	public BuchungsatzImportDialog()
	{
		super();
	}

	public BuchungsatzImportDialog(Window owner)
	{
		super(owner);
	}
}
