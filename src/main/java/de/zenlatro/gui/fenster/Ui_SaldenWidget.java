package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

/**
 * Abstract page: the period, group and view combos, the account table and the button are
 * package-private, for subclasses to fill and wire.
 */
public abstract class Ui_SaldenWidget extends SwingMyFramePage
{
	// die serialVersion
	private static final long serialVersionUID = 1L;

	// der Konstruktor
	public Ui_SaldenWidget()
	{	initComponents();
	}
	
	// nimmt den automatisch generierten Code für die Erzeugung der Swing-Komponenten auf (in einer formatierten Form)
	private void initComponents()
	{
		fm_label2 = new JLabel();
		fm_PeriodeCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_KontengruppeCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_DarstellungCombo = new JComboBox();
		fm_scrollPane1 = new JScrollPane();
		fm_KontoView = new JTable();
		fm_KontoButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Labels are in columns 1, 5 and 9, and the combos in 3, 7 and 11. Columns 1 and 11 share
		// the free width 0.2 : 0.4; for example, 90px free gives 30px and 60px. ${ZenlatroZeile}
		// and ${ZenlatroExtraGap} must be defined in the layout map before this layout is parsed.
		setLayout(new FormLayout(
			"[30dlu,default]:grow(0.19999999999999998), 12px, [110dlu,default], 12px, default, 12px, [110dlu,pref], 12dlu, pref, 12px, [50dlu,pref]:grow(0.4)",
			"${ZenlatroZeile}, $lgap, 2*(default, ${ZenlatroExtraGap}), ${ZenlatroZeile}"));

		//---- label2 ----
		fm_label2.setText("Buchungsperiode:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 1));

		//---- PeriodeCombo ----
		fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Buchungsperiode,<br />\u00fcber welche die Salden gebildet werden sollen.</html>");
		fm_PeriodeCombo.setName("PeriodeCombo");
		add(fm_PeriodeCombo, cc.xy(3, 1));

		//---- label3 ----
		fm_label3.setText("Kontengruppe:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(5, 1));

		//---- KontengruppeCombo ----
		fm_KontengruppeCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Kontengruppen,<br />die in der Saldenliste dargestellt<br />werden sollen.</html>");
		fm_KontengruppeCombo.setName("KontengruppeCombo");
		add(fm_KontengruppeCombo, cc.xy(7, 1));

		//---- label1 ----
		fm_label1.setText("Auswahl:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(9, 1));

		//---- DarstellungCombo ----
		fm_DarstellungCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie, ob alle (aktiven) Konten<br />dargestellt werden sollen oder nur die<br />(in der ausgew\u00e4hlten Buchungsperiode)<br />tats\u00e4chlich bebuchten Konten.</html>");
		fm_DarstellungCombo.setName("DarstellungCombo");
		add(fm_DarstellungCombo, cc.xy(11, 1));

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- KontoView ----
			fm_KontoView.setName("KontoView");
			// The table is the viewport view, so its header appears in the scroll pane and it can
			// scroll.
			fm_scrollPane1.setViewportView(fm_KontoView);
		}
		// Row 5 is the table's row, spanning all 11 columns. Row 3 stays empty as spacing.
		add(fm_scrollPane1, cc.xywh(1, 5, 11, 1));

		//---- KontoButton ----
		fm_KontoButton.setText("Konto \u00f6ffnen");
		fm_KontoButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Konto.</html>");
		fm_KontoButton.setName("KontoButton");
		add(fm_KontoButton, cc.xy(1, 7));
	}
	
	// die Swing-Komponenten
	JLabel fm_label2;
	JComboBox fm_PeriodeCombo;
	JLabel fm_label3;
	JComboBox fm_KontengruppeCombo;
	JLabel fm_label1;
	JComboBox fm_DarstellungCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_KontoView;
	JButton fm_KontoButton;
}
