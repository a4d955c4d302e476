/*
 * Copy dialog for Briefkopf/Layout that only supplies BriefkopfKopierenPage and its own window
 * title to ObjektKopierenDialog.
 */
package de.zenlatro.gui.fenster.property;

public class BriefkopfKopierenDialog extends ObjektKopierenDialog
{
    @Override
    protected ObjektKopierenPage CreatePage()
    {
        return new BriefkopfKopierenPage();
    }

    @Override
    protected String GetFrameTitel()
    {
        return "Briefkopf/Layout kopieren";
    }
}
