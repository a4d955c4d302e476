/*
 * Lists full-text search results in a single table column without a header. Every row is drawn
 * with one static XVolltextResultComponent shared by all instances. The constructor creates the
 * row renderer first, which creates that shared pane, and then sizes the rows from the pane's
 * preferred height. The search words set through SetWortListe are handed to the pane on each
 * render and are also used by HighlightFilterWords to wrap matches in HTML markup. RedrawDoc
 * refreshes the result for one changed document, and GetSelectedLazyObject returns the object
 * behind the selected result.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable.VolltextResult;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.components.XVolltextResultComponent;
import de.zenlatro.swing.control.AbstractLazyTableModel;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.renderer.RenderHelper;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class VolltextLazyControl extends AbstractLazyTableModel<VolltextResult>
{
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty so that HighlightFilterWords and the renderer work before any words are set.
     */
    String[] m_wort_liste = new String[0];

    public VolltextLazyControl(JTable view)
    {
        super(view);
        // Must come before SetItemHeightNoScale below. Creating the renderer calls InitRenderer,
        // which makes m_result_pane non-null before GetPrefHeight is read.
        m_table.setDefaultRenderer(Object.class, new VolltextZeileRenderer());
        AddSpalte(new SpalteInfo("Ergebnis der Suche:", 5626, 100));
        m_table.setTableHeader(null);
        SetItemHeightNoScale(m_result_pane.GetPrefHeight());
    }

    public void RedrawDoc(ObjectDTO dto)
    {
        IObjectInfo doc = ObjectInfoHelper.GetObject(dto);
        if(doc == null)
            return;

        // Only the first result whose object equals the document is refreshed, re-initialized and
        // redrawn. A document not in the list changes nothing.
        for(VolltextResult result : m_object_info_list)
        {
            if(doc.equals(result.getObject()))
            {
                result.Refresh();
                result.Init();
                RedrawObject(result);
                break;
            }
        }
    }

    /**
     * Static, so all tables of this type and all their rows render through the same component.
     * InitRenderer creates it on first use.
     */
    static XVolltextResultComponent m_result_pane = null;

    static void InitRenderer()
    {
        if(m_result_pane == null)
            m_result_pane = new XVolltextResultComponent();
    }

    public class VolltextZeileRenderer extends MyAbstractTableModel.ZeileRenderer
    {
        private static final long serialVersionUID = 1L;

        public VolltextZeileRenderer()
        {
            super(VolltextLazyControl.this);
            InitRenderer();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Values of any other type return the pane still showing whatever result it last drew.
            if(value instanceof VolltextResult)
            {
                VolltextResult volltext_result = (VolltextResult) value;
                m_result_pane.SetVolltextResult(volltext_result);
                m_result_pane.SetWortList(m_wort_liste);

                RenderHelper.EnsureRenderBorder(m_result_pane, row, isSelected);
                RenderHelper.EnsureRenderBackground(m_result_pane, row, isSelected, true);
            }

            return m_result_pane;
        }
    }

    public void SetWortListe(String[] wort_liste)
    {
        // Stores the array itself, so later changes the caller makes to it show up in rendering
        // and highlighting.
        m_wort_liste = wort_liste;
    }

    public String[] GetWortListe()
    {
        return m_wort_liste;
    }

    public String HighlightFilterWords(String content)
    {
        StringBuilder pattern = new StringBuilder();
        // Builds one alternation that holds, for each word, its lower-case form and the form
        // AnfangGross returns for it. For example, two words give four quoted alternatives joined
        // by |.
        for(int index = 0; index < m_wort_liste.length; index++)
        {
            String word = m_wort_liste[index].toLowerCase();
            String word_gross = StringHelper.AnfangGross(word);

            // search words are matched literally, not as regular expressions
            if(pattern.length() > 0)
                pattern.append('|');
            pattern.append(Pattern.quote(word)).append('|').append(Pattern.quote(word_gross));
        }

        // With no words there is nothing to mark, and the content comes back unchanged.
        if(pattern.length() == 0)
            return content;

        // All words are marked in a single pass, so inserted markup is never searched again.
        content = content.replaceAll(pattern.toString(), "<span style=\"font-weight:bold;background:#c3ebe8;color:#203050;\">$0</span>");

        return content;
    }

    @Override
    protected void Prefetch()
    {
    }

    @Override
    public Object GetItemData(int rowIndex, int columnIndex)
    {
        // Returns the result for any column; an index outside the list throws from get.
        return m_object_info_list.get(rowIndex);
    }

    @Override
    public Icon GetItemIcon(int rowIndex, int columnIndex)
    {
        return null;
    }

    public IObjectInfo GetSelectedLazyObject()
    {
        // Null when no row is selected.
        VolltextResult result = GetSelectedObject();
        if(result != null)
            return result.getObject();

        return null;
    }
}
