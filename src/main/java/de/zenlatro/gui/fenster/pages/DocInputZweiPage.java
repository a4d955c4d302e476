/*
 * Same input page as DocInputEinsPage, except that its parameters and title are read from template
 * entries 973 and 972.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.param.PDataParam;

import java.util.List;

import persistent.IObjectInfo;

public class DocInputZweiPage extends DocInputEinsPage {

    @Override
    List<PDataParam> GetDataParamList(IObjectInfo docvorlageinfo) {
        return docvorlageinfo.GetDataInfo(973).GetPDataParamList();
    }

    @Override
    String GetDataTitel(IObjectInfo docvorlageinfo) {
        return docvorlageinfo.GetDatenText(972);
    }
}
