/*
 * Builds the Swing layout of a two-pane dialog: a source tree on the left, a target tree on the
 * right, and a narrow middle column with a filter button above a transfer button. The bottom row
 * holds a cancel button under the left tree, and a "show only folders" checkbox plus a confirm
 * button under the right tree. The constructor calls initComponents first, which creates every
 * widget, places it in one MigLayout grid and adds that grid to the centre of the page's
 * BorderLayout. Only after that does it set client properties on two buttons. The shown code
 * registers no listeners. The fields are package-visible, so classes in the same package can reach
 * the widgets.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroSvgImageButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroTree;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class Ui_DocumentOrdnerDialog extends SwingMyFramePage {

    JPanel							fm_ContentPanel;
    JPanel							fm_panel2;
    JLabel							fm_QuellHinweis;
    JPanel							fm_panel3;
    JLabel							fm_ZielHinweis;
    JScrollPane						fm_scrollPane1;
    /**
     * Despite its name, this field holds a tree, not a table; it is the left-hand tree shown
     * inside fm_scrollPane1.
     */
    ZenlatroTree						fm_InTable;
    JScrollPane						fm_scrollPane2;
    ZenlatroTree						fm_OutTable;
    JPanel							fm_FilterPanel;
    ZenlatroSVGButton				fm_filterButton;
    JPanel							fm_panel1;
    ZenlatroSVGButton				fm_RemoveButton;
    JPanel							fm_ButtonPanel;
    JButton							fm_AbbruchButton;
    JPanel							fm_ButtonPanel2;
    JCheckBox						fm_NurOrdnerCheck;
    JButton							fm_OkButton;
    ZenlatroSvgImageButton			fm_TestButton;

    public Ui_DocumentOrdnerDialog() { 		
		super(SwingMyFramePage.FrameParam.NO_PARENT_AND_TOOLBAR());
		initComponents();
		// This must run after initComponents, because both buttons are null until then. The
		// "textured" button type is a client property read by the macOS Aqua look and feel; other
		// look and feels ignore it.
		this.fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_RemoveButton.putClientProperty("JButton.buttonType", "textured");
	}
    
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_panel2 = new JPanel();
        fm_QuellHinweis = new JLabel();
        fm_panel3 = new JPanel();
        fm_ZielHinweis = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_InTable = new ZenlatroTree();
        fm_scrollPane2 = new JScrollPane();
        fm_OutTable = new ZenlatroTree();
        fm_FilterPanel = new JPanel();
        fm_filterButton = new ZenlatroSVGButton();
        fm_panel1 = new JPanel();
        fm_RemoveButton = new ZenlatroSVGButton();
        fm_ButtonPanel = new JPanel();
        fm_AbbruchButton = new JButton();
        fm_ButtonPanel2 = new JPanel();
        fm_NurOrdnerCheck = new JCheckBox();
        fm_OkButton = new JButton();
        fm_TestButton = new ZenlatroSvgImageButton();
        CellConstraints cc = new CellConstraints();

		setBorder(null);
		setName("this");
        setLayout(new BorderLayout());
		
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
        fm_ContentPanel.setOpaque(true);
        fm_ContentPanel.setFocusable(false);
        fm_ContentPanel.setName("ContentPanel");
        // Grid of three columns: left 375apt and growing, middle fixed at 38apt (the "!" stops it
        // from growing or shrinking), right 375apt and growing, with 12apt outer margins. It has
        // five rows: a 32apt hint row, three growing 200apt rows, and a bottom button row.
        fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0","12apt[375apt,grow,fill]0[38apt!,shrink 0,center]0[375apt,grow,fill]12apt","6apt[32apt,shrink 0,fill]3apt[200apt,grow]6apt[200apt,grow,center]6apt[200apt,grow]12apt[shrink 0,fill]12apt"));

		fm_panel2.setName("panel2");
        fm_panel2.setLayout(new FormLayout("100dlu:grow","top:pref:grow"));

		// The text is an HTML template with a %s placeholder, so the label shows a literal "%s"
		// until a formatted string replaces it.
		fm_QuellHinweis.setText("<html><p style=\"font-size:0.9em; color:#828282;margin:0\">%s</p></html>");
		fm_QuellHinweis.setName("QuellHinweis");
		fm_panel2.add(fm_QuellHinweis,cc.xy(1,1));

        fm_ContentPanel.add(fm_panel2,"cell 0 0");

		fm_panel3.setName("panel3");
        fm_panel3.setLayout(new FormLayout("100dlu:grow","top:pref:grow"));

		fm_ZielHinweis.setText("<html><p style=\"font-size:0.9em; color:#828282;margin:0\">%s</p></html>");
		fm_ZielHinweis.setName("ZielHinweis");
		fm_panel3.add(fm_ZielHinweis,cc.xy(1,1));

        fm_ContentPanel.add(fm_panel3,"cell 2 0");

        // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so long tree rows are clipped
        // instead of scrolled sideways.
        fm_scrollPane1.setHorizontalScrollBarPolicy(31);
		fm_scrollPane1.setName("scrollPane1");

		fm_InTable.setVisibleRowCount(10);
		fm_InTable.setName("InTable");

        fm_scrollPane1.setViewportView(fm_InTable);
      
     
        // Column 0, row 1, spanning 1 column and 3 rows. The tree covers all three 200apt rows,
        // while the middle column places its buttons in rows 1 and 2 beside it.
        fm_ContentPanel.add(fm_scrollPane1,"cell 0 1 1 3,growy");

			
		fm_scrollPane2.setHorizontalScrollBarPolicy(31);
		fm_scrollPane2.setName("scrollPane2");

		fm_OutTable.setVisibleRowCount(10);
		fm_OutTable.setName("OutTable");
		
		
		 fm_scrollPane2.setViewportView(fm_OutTable);

        fm_ContentPanel.add(fm_scrollPane2,"cell 2 1 1 3,growy");

		fm_FilterPanel.setName("FilterPanel");
        // One fixed 24apt column and two rows separated by 12apt; only row 0 is filled here.
        fm_FilterPanel.setLayout(new MigLayout("insets 0,hidemode 3","[24apt!,center]","0[shrink 0]12apt[shrink 0]0"));

		fm_filterButton.setNoText(true);
		fm_filterButton.setEnabledUri("tool/FilterRegular.svg");
		fm_filterButton.setHooverUri("tool/FilterHover.svg");
		fm_filterButton.setPressedUri("tool/FilterPressed.svg");
		fm_filterButton.setSVGIconTextGap(0.0F);
		fm_filterButton.setWidthFactor(1.0F);
		fm_filterButton.setSelectedUri("tool/FilterPressed.svg");
		fm_filterButton.setText("Filter");
		fm_filterButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fm_filterButton.setIconHeight(28);
		fm_filterButton.setIconWidth(28);
		fm_filterButton.setName("filterButton");
        fm_FilterPanel.add(fm_filterButton,"cell 0 0,align center center,grow 0 0");

        // Aligning to the top with growy 0 pins the filter button to the top of row 1 instead of
        // centring it in the tall row.
        fm_ContentPanel.add(fm_FilterPanel,"cell 1 1,aligny top,growy 0");

		fm_panel1.setName("panel1");
        // A single cell held at 52apt height, with its width capped at 52apt, keeps the transfer
        // button a fixed square target in the middle column.
        fm_panel1.setLayout(new MigLayout("fill,insets 0,hidemode 3,align center center","[:52apt:52apt,grow,fill]","[52apt:52apt,grow,fill]"));

		fm_RemoveButton.setText(">>");
		fm_RemoveButton.setNoText(true);
		fm_RemoveButton.setWidthFactor(1.0F);
		fm_RemoveButton.setSVGIconTextGap(0.0F);
		fm_RemoveButton.setEnabledUri("tool/UebernehmenRegular.svg");
		fm_RemoveButton.setIconHeight(22);
		fm_RemoveButton.setIconWidth(22);
		fm_RemoveButton.setHooverUri("tool/UebernehmenHover.svg");
		fm_RemoveButton.setPressedUri("tool/UebernehmenPressed.svg");
		fm_RemoveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fm_RemoveButton.setSelectedUri("tool/UebernehmenPressed.svg");
		fm_RemoveButton.setDisabledUri("tool/UebernehmenDisabled.svg");
		fm_RemoveButton.setName("RemoveButton");
        fm_panel1.add(fm_RemoveButton,"cell 0 0,align center center,grow 0 0");

        fm_ContentPanel.add(fm_panel1,"cell 1 2");

		fm_ButtonPanel.setName("ButtonPanel");
        // The first column is at least 92apt wide for the cancel button. The second, empty column
        // grows, which keeps the button at the left edge.
        fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3","0[92apt:n,shrink 0,fill]0[grow,fill]0","0[shrink 0,center]0"));

		fm_AbbruchButton.setText("Abbruch");
        fm_AbbruchButton.setToolTipText("<html><span style=\"font-weight:bold;\">Beendet</span> den Dialog und<br />verwirft alle Änderungen.</html>");
		fm_AbbruchButton.setName("AbbruchButton");
        fm_ButtonPanel.add(fm_AbbruchButton,"cell 0 0");

        fm_ContentPanel.add(fm_ButtonPanel,"cell 0 4");

		fm_ButtonPanel2.setName("ButtonPanel2");
        // The checkbox column grows from 80apt and the button column is at least 92apt, separated
        // by 12apt. This places the confirm button at the right edge under the right tree.
        fm_ButtonPanel2.setLayout(new MigLayout("insets 0,hidemode 3","0[80apt,grow,fill]12apt[92apt:n,shrink 0,fill]0","0[shrink 0,center]0"));

		fm_NurOrdnerCheck.setText("Nur Ordner anzeigen");
		fm_NurOrdnerCheck.setName("NurOrdnerCheck");
        fm_ButtonPanel2.add(fm_NurOrdnerCheck,"cell 0 0");

		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setToolTipText("Führt das Backup durch");
		fm_OkButton.setName("OkButton");	
		fm_ButtonPanel2.add(fm_OkButton,"cell 1 0");

        fm_ContentPanel.add(fm_ButtonPanel2,"cell 2 4");

        // "Center" is the value of BorderLayout.CENTER, so the grid fills the whole page.
        add(fm_ContentPanel, "Center");
		// With the content area and border not painted, only the SVG icon for the current state is
		// visible.
		fm_TestButton.setContentAreaFilled(false);
		fm_TestButton.setBorderPainted(false);
		fm_TestButton.setEnabledURI("tool/FileList.svg");
		fm_TestButton.setHoverURI("tool/FileListHover.svg");
		fm_TestButton.setPressedURI("tool/FileListPressed.svg");
		fm_TestButton.setDisabledURI("tool/FileListDisabled.svg");
		fm_TestButton.setName("TestButton");
    }

}
