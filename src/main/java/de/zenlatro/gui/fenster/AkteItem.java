/*
 * Marks a folder tree entry as an Akte: it keeps the Akte object, answers true to IsAkte and
 * always shows the same green folder icon, whatever the item state.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.swing.control.GenericNodeControl;

import persistent.IObjectInfo;

public class AkteItem extends OrdnerItem
{
@Override
public boolean IsAkte() { return true; }

IObjectInfo m_akte;

public AkteItem(String name, IObjectInfo akte)
{
	super(name, "---");

	m_akte = akte;
}

@Override
public ZenlatroIcon GetIcon(GenericNodeControl.ItemState state){
    return new ZenlatroIcon("DokOrdnerGreen.svg");
}
}
