/*
 * Supplies ObjektKopierenPage with the prompt label and the two messages used when copying a
 * Briefkopf or layout, one for a name already in use and one for an empty name; it contains no
 * checks of its own.
 */
package de.zenlatro.gui.fenster.property;

public class BriefkopfKopierenPage extends ObjektKopierenPage
{
    @Override
    protected String GetLabelText()
    {
        return "Bitte geben Sie einen Namen für die Kopie des Briefkopfs/des Layouts ein:";
    }

    @Override
    protected String GetDuplicateNameMessage()
    {
        return "Eine Briefkopf oder Layout mit diesem Namen ist bereits vorhanden.";
    }

    @Override
    protected String GetEmptyNameMessage()
    {
        return "Bitte geben Sie einen Namen für den Briefkopf/das Layout ein.";
    }
}
