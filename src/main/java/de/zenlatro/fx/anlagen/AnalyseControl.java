/*
 * Builds two JavaFX views inside the VBoxes passed to the constructor: a document view of analysis
 * entries and a view of unassigned AnlagenZuordnenParam rows. SetAnlagen copies both input lists,
 * splits the analysis entries into three filtered lists, then rebuilds both views;
 * SetDisplayFilter picks which list ShowAnalyseListe renders. Node-to-parameter hash maps,
 * refilled on every render, let the mouse, context-menu and drag-and-drop handlers find the
 * parameter behind the node they fired on. User actions leave through Signal1 signals and two
 * BiConsumer drop callbacks. SetOffenScrollPane, ConnectFileDrop and ConnectUIDDrop must all be
 * called before SetAnlagen and before any drop arrives.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroLambdaWrapper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ImageHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.ObjectHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.fx.control.PopmenuControl;
import de.zenlatro.fx.control.TimerControl;
import de.zenlatro.fx.helper.ScrollHelper;
import de.zenlatro.fx.util.signal.Signal1;
import de.zenlatro.jpa.network.ZenlatroXmlInfo;
import de.zenlatro.jpa.network.Network;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BiConsumer;

import javafx.embed.swing.SwingFXUtils;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextBoundsType;
import javafx.scene.text.TextFlow;

import persistent.IObjectInfo;

/**
 * Keeps selection and rendering state across re-renders: the row maps are rebuilt, but the
 * selected analysis parameter is kept, so the row built for it again is re-highlighted.
 */
public class AnalyseControl {


	/**
	 * Filter values taken by SetDisplayFilter; SHOW_RELEVANT is also the fallback for any other
	 * value.
	 */
	public static final int SHOW_ALLES = 1;
	public static final int SHOW_RELEVANT = 0;
	public static final int SHOW_OHNE = 2;

	/**
	 * Two-layer background with a drop shadow, painted while an acceptable drag hovers over an
	 * unselected analysis row.
	 */
	private static final String CSS_BACKGROUND_DRAGDROP = "-fx-padding:6;"
			                                                             + "-fx-background-insets:0 0 0 0 , 0.5 0 0 0.5;"+
	                                                                     " -fx-background-color:#e0e0e0, #f0f0f0;"
	                                                                     + "-fx-effect: dropshadow( three-pass-box , RGBA(102, 102, 102, 0.4) , 12, 0.3 ,4,4 )";

	/**
	 * Same drag highlight in the blue selection tones, used when the hovered row is also the
	 * current selection.
	 */
	private static final String CSS_BACKGROUND_SELECTED_DRAGDROP ="-fx-padding:6;-fx-background-insets:0 0 0 0 , 0.5 0 0 0.5;"+
                                                                        "-fx-background-color:#b0CDe6,#bfDDf9;"+
                                                                        "-fx-effect:  dropshadow( three-pass-box , RGBA(102, 102, 102, 0.4) , 12, 0.3 ,4,4 )";

	/**
	 * These plain styles are what RepaintSelectBackground and OnNodeSelected restore; they replace
	 * the row's whole style, padding included.
	 */
	private static final String CSS_BACKGROUND_WHITE ="-fx-background-color: white;-fx-padding:6;";
	private static final String CSS_BACKGROUND_SELECTED = "-fx-background-color: #bbD9f4;-fx-padding:6;";


	VBox m_doc_component = null;
	VBox m_offen_component = null;


	/**
	 * Keys are the bold stamp Text nodes of BA_Anlage rows; AnalyseMitZuordnungBestimmen recolours
	 * through this map and OnNodeMenu resolves its parameter here.
	 */
	HashMap<Node, AnlagenAnalyseParam> m_anlagenode_analyse_map = new HashMap<Node, AnlagenAnalyseParam>();
	/**
	 * Keys are the row HBoxes of BA_Anlage rows; selection, drag and drop resolve their parameter
	 * here. Plain and BA_Sonst rows never get an entry.
	 */
	HashMap<Node, AnlagenAnalyseParam> m_selectednode_analyse_map = new HashMap<Node, AnlagenAnalyseParam>();

	/**
	 * Stamp Text node to parameter for the unassigned view, read by OnOffenNodeMenu.
	 */
	HashMap<Node, AnlagenZuordnenParam> m_anlagenode_zuordnung_map = new HashMap<Node, AnlagenZuordnenParam>();
	/**
	 * Row HBox to parameter for the unassigned view, read by OnNodeSelected and the drag source.
	 */
	HashMap<Node, AnlagenZuordnenParam> m_selectednode_zuordnung_map = new HashMap<Node, AnlagenZuordnenParam>();

	/**
	 * Copy of the full input in input order; the relevant and ohne lists below are derived from it
	 * by AnalyseListeÜbernehmen.
	 */
	List<AnlagenAnalyseParam> m_analyse_alles_list = new LinkedList<AnlagenAnalyseParam>();
	List<AnlagenAnalyseParam> m_analyse_relevant_list = new LinkedList<AnlagenAnalyseParam>();
	List<AnlagenAnalyseParam> m_analyse_ohne_list = new LinkedList<AnlagenAnalyseParam>();
	/**
	 * Read only by ShowAnalyseListe, so a new value shows only after the next render.
	 */
	int m_show_flag = SHOW_RELEVANT;

	List<AnlagenZuordnenParam> m_nicht_zugeordnet_list = new LinkedList<AnlagenZuordnenParam>();

	/**
	 * Points at a row of the current render; after a re-render it may still refer to a detached
	 * node until another row is selected.
	 */
	private HBox m_current_selected_node = null;
	/**
	 * Survives re-renders; AddBaAnlage compares it by identity with each parameter to restore the
	 * highlight.
	 */
	private AnlagenAnalyseParam m_current_selected_analyse = null;

	private ScrollPane m_doc_scroll_pane = null;

	/**
	 * One static placeholder shared by every instance and inserted into the relevant list in place
	 * of skipped entries, so the same object may appear there several times.
	 */
	static AnlagenAnalyseParam m_punktparam = new AnlagenAnalyseParam("...");
	/**
	 * Fired by the public OnAnlage... handlers that the context menus call; receivers register
	 * through the Connect... methods at the end.
	 */
	Signal1<AnlagenAnalyseParam> m_anlage_analyse_bearbeiten_signal = new Signal1<>();
	Signal1<AnlagenAnalyseParam> m_anlage_analyse_hinzu_signal = new Signal1<>();
	Signal1<AnlagenAnalyseParam> m_anlage_analyse_zuordnung_aufheben_signal = new Signal1<>();
	Signal1<AnlagenAnalyseParam> m_anlage_analyse_löschen_signal = new Signal1<>();

	Signal1<AnlagenZuordnenParam> m_anlage_zuordnen_bearbeiten_signal = new Signal1<>();
	Signal1<AnlagenZuordnenParam> m_anlage_zuordnen_hinzu_signal = new Signal1<>();
	Signal1<AnlagenZuordnenParam> m_anlage_zuordnen_löschen_signal = new Signal1<>();
	Signal1<AnlagenZuordnenParam> m_anlage_zuordnen_select_signal = new Signal1<>();
	Signal1<AnlagenZuordnenParam> m_anlage_zuordnen_öffnen_signal = new Signal1<>();

	/**
	 * Assignment behind the current selection; OnNodeDoubleClicked emits it and it may be null.
	 */
	private AnlagenZuordnenParam m_current_selected_zuordnung;
	/**
	 * Drop callbacks set by ConnectFileDrop and ConnectUIDDrop and called from OnDropAccept
	 * without a null check.
	 */
	private BiConsumer<AnlagenAnalyseParam, File> m_file_drop_consumer;
	private BiConsumer<AnlagenAnalyseParam, ZenlatroUID> m_uid_drop_consumer;
	private Image m_drag_image = null;
	private ScrollPane m_offen_scroll_pane;

	/**
	 * Stores the two target containers and loads the drag image; nothing is rendered until
	 * SetAnlagen.
	 */
	public AnalyseControl(VBox doc_component,VBox offen_component){
		m_doc_component = doc_component;
		m_offen_component = offen_component;
		ReadDragImage();
	}

	/**
	 * Has to be set before SetAnlagen, because ShowNichtZugeordnetListe installs drop handlers
	 * directly on this pane and a null pane throws there.
	 */
	public void SetOffenScrollPane(ScrollPane pane){
		m_offen_scroll_pane = pane;
	}

	/**
	 * Loads the icon from the classpath and converts it with SwingFXUtils; passing null makes the
	 * conversion allocate a new FX image.
	 */
	private void ReadDragImage(){
		BufferedImage bimage = ImageHelper.ReadImage("/icons/DokAnlage.png");
		m_drag_image = SwingFXUtils.toFXImage(bimage,null);
	}

	public void OnFileDrag(Node node, File file){
		LogHelper.LogDebug(file.getAbsolutePath());
	}

	private VBox GetDocComponent(){
		return m_doc_component;
	}

	private VBox GetOffenComponent(){
		return m_offen_component;
	}

	/**
	 * Only stores the filter; for example SetDisplayFilter(7) falls to the default and stores
	 * SHOW_RELEVANT. Call ShowAnalyseListe afterwards to apply it.
	 */
	public void SetDisplayFilter(int display_filter){
		switch (display_filter){
		case SHOW_ALLES : m_show_flag = display_filter; break;
		case SHOW_RELEVANT : m_show_flag = display_filter; break;
		case SHOW_OHNE : m_show_flag = display_filter; break;
		default : m_show_flag = SHOW_RELEVANT; break;
		}
	}

	/**
	 * Looks up the scroll pane above the document container on every call, then copies both lists
	 * before rendering, because both Show methods read only the copied lists.
	 */
	public void SetAnlagen(List<AnlagenAnalyseParam> analyse_list,List<AnlagenZuordnenParam> nicht_zugeordnet_list){
		m_doc_scroll_pane = ScrollHelper.GetScrollpaneParent(GetDocComponent());
		AnalyseListeÜbernehmen(analyse_list);
		ZuordnungListeÜbernehmen(nicht_zugeordnet_list);
		ShowAnalyseListe();

		ShowNichtZugeordnetListe();
	}

	/**
	 * The copy decouples the view from later changes to the caller's list.
	 */
	private void ZuordnungListeÜbernehmen(List<AnlagenZuordnenParam> list){
		m_nicht_zugeordnet_list.clear();
		m_nicht_zugeordnet_list.addAll(list);
	}

	/**
	 * Must run after all rows exist: stamps without an assignment become red, the rest black,
	 * overriding the red AddBaAnlage sets on every stamp.
	 */
	private void AnalyseMitZuordnungBestimmen(){
		for (Node anlage_node : m_anlagenode_analyse_map.keySet()){
			AnlagenAnalyseParam analyse = m_anlagenode_analyse_map.get(anlage_node);
			SetNodeRed(anlage_node,!analyse.IsZuordnung());
		}
	}



	/**
	 * Unassigned rows are drag sources offering only MOVE; the dragboard carries the ZenlatroXml
	 * string built from the assignment UID with type "Anlage".
	 */
	private void AddDragZuordnungNode(HBox selection_node){
		selection_node.setOnDragDetected(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				AnlagenZuordnenParam zuordnen = m_selectednode_zuordnung_map.get(selection_node);
				if (zuordnen != null){
					Dragboard db = selection_node.startDragAndDrop(TransferMode.MOVE);
					db.setDragView(m_drag_image);
					ClipboardContent content = new ClipboardContent();
					content.putString(ZenlatroXmlInfo.GetZenlatroXmlString(zuordnen.get_anlage_uid(), "Anlage"));
					db.setContent(content);
					event.consume();
				}

			}
		});
	}

	/**
	 * Analysis rows offer COPY_OR_MOVE and carry the same kind of payload. The assignment is read
	 * at drag time, so a row whose assignment has since become null starts no drag.
	 */
	private void AddDragAnalyseNode(HBox selection_node){
		selection_node.setOnDragDetected(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				AnlagenAnalyseParam analyse = m_selectednode_analyse_map.get(selection_node);
				AnlagenZuordnenParam zuordnen = analyse.m_zuordnung;
				if (zuordnen != null){
					Dragboard db = selection_node.startDragAndDrop(TransferMode.COPY_OR_MOVE);
					db.setDragView(m_drag_image);
					ClipboardContent content = new ClipboardContent();
					content.putString(ZenlatroXmlInfo.GetZenlatroXmlString(zuordnen.get_anlage_uid(), "Anlage"));
					db.setContent(content);
					event.consume();
				}

			}
		});
	}

	/**
	 * Makes the whole unassigned scroll pane a drop target. setOnDrag... replaces earlier
	 * handlers, so repeated renders do not stack them.
	 */
	private void AddZuordnungViewDropNode(ScrollPane pane){

		pane.setOnDragDropped((DragEvent event) -> {
				    Dragboard db = event.getDragboard();
				    boolean success = false;
				    // The pane is never a key in m_selectednode_analyse_map, so OnDropAccept
				    // treats a drop here as a new, not yet placed entry.
				    if (IsDropFilter(db)){
				    	OnDropAccept(pane,db);
				        success = true;
				    }
				    event.setDropCompleted(success);
				    event.consume();
				});

		pane.setOnDragOver((DragEvent event) -> {
				    Dragboard db = event.getDragboard();

					if (IsDropFilter(db)){
						event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
					}
					else{
						event.acceptTransferModes(TransferMode.NONE);
					}
				    event.consume();
				});
	}

	/**
	 * Only rows whose parameter has no assignment yet accept drops; hover highlighting follows the
	 * same test so feedback matches what would be accepted.
	 */
	private void AddDropSelectionNode(HBox selection_node){
		selection_node.setOnDragDropped((DragEvent event) -> {
		    Dragboard db = event.getDragboard();
		    boolean success = false;
		    AnlagenAnalyseParam analyse = m_selectednode_analyse_map.get(selection_node);
		    if (ObjectHelper.IsNotNull(analyse)){
			    if (!analyse.IsZuordnung() && IsDropFilter(db)){
			    	OnDropAccept(selection_node,db);
			        success = true;
			    }
		    }
		    event.setDropCompleted(success);
		    event.consume();
		});

		selection_node.setOnDragOver((DragEvent event) -> {
		    Dragboard db = event.getDragboard();
			AnlagenAnalyseParam analyse = m_selectednode_analyse_map.get(selection_node);
			if (ObjectHelper.IsNotNull(analyse) && !analyse.IsZuordnung() && IsDropFilter(db)){
				event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
			}
			else {
				event.acceptTransferModes(TransferMode.NONE);
			}
		    event.consume();
		});

		selection_node.setOnDragEntered(new EventHandler<DragEvent>() {

			@Override
			public void handle(DragEvent event) {
				Dragboard db = event.getDragboard();
				AnlagenAnalyseParam analyse = m_selectednode_analyse_map.get(selection_node);
				if (ObjectHelper.IsNotNull(analyse)){
					if (!analyse.IsZuordnung() && IsDropFilter(db)){
						 PaintDragBackground(selection_node);
				    }
			    }
			    event.consume();
			}
		});

		// Restores the style on every exit, even when entering painted nothing.
		selection_node.setOnDragExited(new EventHandler<DragEvent>() {

			@Override
			public void handle(DragEvent event) {
				RepaintSelectBackground(selection_node);
				event.consume();
			}
		});


	}

	/**
	 * The string branch is checked first, so a dragboard holding both a matching XML string and
	 * files is handled as a UID drop.
	 */
	public void OnDropAccept(Node dropnode,Dragboard db){
		if (db.hasString() &&
			ZenlatroXmlInfo.IsXmlObjectTyp(db.getString(), "Dokument","Anlage"))
		{
	    	ZenlatroUID uid = ZenlatroXmlInfo.GetZenlatroUID(db.getString());
	    	AnlagenAnalyseParam param = m_selectednode_analyse_map.get(dropnode);
	    	// A drop onto a known row hands that row's parameter and the UID to the callback
	    	// inside a ZenlatroLambdaWrapper.
	    	if (param!=null && uid.IsNotNull()){
	    		new ZenlatroLambdaWrapper( () ->m_uid_drop_consumer.accept(param, uid)).Start();
	    	}
	    	else {

	    		// Otherwise (drop onto the pane, or a UID that IsNotNull rejects) the object's
	    		// info is fetched by UID and a new parameter is built from its item text, reduced
	    		// by GetPureFileName, with stamp "Anlage ?".
	    		new ZenlatroLambdaWrapper(() ->{
					IObjectInfo object = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
					String name = object.GetItemText(5650);
					m_uid_drop_consumer.accept(new AnlagenAnalyseParam("", FileHelper.GetPureFileName(name), "Anlage ?"), uid);
				}).Start();
	    	}

	    }
	    else if (db.hasFiles()){
	    	// IsDropFilter limits accepted file drops to exactly one file, so the first element is
	    	// the whole drop.
	    	File file = ListHelper.GetFirstElement(db.getFiles());
	    	AnlagenAnalyseParam param = m_selectednode_analyse_map.get(dropnode);
	    	if (param!=null ){
	    		// Unlike the UID branch, the file consumer runs directly in the handler, not
	    		// inside an ZenlatroLambdaWrapper.
	    		m_file_drop_consumer.accept(param, file);
	    	}
	    	else{
	    		m_file_drop_consumer.accept(new AnlagenAnalyseParam("", FileHelper.GetPureFileName(file.getAbsolutePath()), "Anlage ?"), file);
	    	}

	    }
	}

	/**
	 * Accepts exactly one file, or a string that ZenlatroXmlInfo recognises as type "Dokument" or
	 * "Anlage"; dragging two files with no such string returns false.
	 */
	public boolean IsDropFilter(Dragboard db){
		return (db.hasFiles() && db.getFiles().size()==1) ||
				(db.hasString() &&
						ZenlatroXmlInfo.IsXmlObjectTyp(db.getString(), "Dokument","Anlage"));

	}

	/**
	 * Rebuilds the unassigned view from scratch; both zuordnung maps are cleared first so no stale
	 * nodes stay reachable from handlers.
	 */
	private void ShowNichtZugeordnetListe(){
		GetOffenComponent().getChildren().clear();
		m_selectednode_zuordnung_map.clear();
		m_anlagenode_zuordnung_map.clear();
		for (AnlagenZuordnenParam param : m_nicht_zugeordnet_list){
			AddOffeneZuordnungParam(param);
		}
	    AddZuordnungViewDropNode(m_offen_scroll_pane);

	}

	/**
	 * Builds one row: a bold "Beweis: " label at least 75 wide, then the content text and the
	 * stamp. Unlike analysis stamps these are always black.
	 */
	private void AddOffeneZuordnungParam(AnlagenZuordnenParam param){
		String ba_inhalt = param.get_ba_inhalt();
		String ba_stempel = param.get_ba_stempel();

		HBox ba_box = new HBox();
		Label beweis_beginn = new Label("");
		beweis_beginn.setText("Beweis: ");
		beweis_beginn.setStyle("-fx-font-weight:bold;");
		beweis_beginn.setMinWidth(75);
		TextFlow beweis_inhalt = new TextFlow();
		Text text = new Text(ba_inhalt+" ");
		text.setBoundsType(TextBoundsType.VISUAL);
		beweis_inhalt.getChildren().add(text);
		Text anlage = new Text(ba_stempel);
		anlage.setStyle("-fx-font-weight:bold;-fx-fill: #000000;");
		anlage.setBoundsType(TextBoundsType.VISUAL);
		anlage.setCursor(Cursor.HAND);
		beweis_inhalt.getChildren().add(anlage);

		ba_box.setStyle("-fx-padding:6;");
		ba_box.getChildren().addAll(beweis_beginn,beweis_inhalt);
		GetOffenComponent().getChildren().add(ba_box);
		m_selectednode_zuordnung_map.put(ba_box, param);
		m_anlagenode_zuordnung_map.put(anlage, param);
		// Both are MOUSE_PRESSED filters; the row's filter runs before the stamp's in the capture
		// phase, so pressing the stamp first selects the row and then opens the menu.
		AddSelectListener(ba_box);
		AddOffenBearbeitenListener(anlage);
		AddDragZuordnungNode(ba_box);

	}

	/**
	 * Rebuilds the document view for the current filter. Maps are cleared first and refilled by
	 * AddBaAnlage; colouring runs last because it walks the refilled stamp map.
	 */
	public void ShowAnalyseListe(){

		GetDocComponent().getChildren().clear();
		m_selectednode_analyse_map.clear();
		m_anlagenode_analyse_map.clear();
		if (m_show_flag == SHOW_ALLES){
			for (AnlagenAnalyseParam param : m_analyse_alles_list){
				AddAnalyseParam(param);
			}
		}
		else if (m_show_flag == SHOW_OHNE){
			for (AnlagenAnalyseParam param : m_analyse_ohne_list){
				AddAnalyseParam(param);
			}
		}
		else{
			for (AnlagenAnalyseParam param : m_analyse_relevant_list){
				AddAnalyseParam(param);
			}
		}
		AnalyseMitZuordnungBestimmen();
	}

	/**
	 * Walks the list backwards and prepends, so each derived list keeps input order. BA_Anlage
	 * goes into relevant and ohne; BA_Sonst goes into neither and breaks adjacency; any other
	 * entry is relevant only when the next input entry is BA_Anlage.
	 */
	private void AnalyseListeÜbernehmen(List<AnlagenAnalyseParam> list) {
		m_analyse_alles_list.clear();
		m_analyse_relevant_list.clear();
		m_analyse_ohne_list.clear();
		m_anlagenode_analyse_map.clear();
		m_analyse_alles_list.addAll(list);
		boolean ist_ba_anlage=false;
		boolean ist_punkte = false;
		// Trace [P1,P2,A1,S1,P3,A2] (P plain, S BA_Sonst, A BA_Anlage): A2 added; P3 kept as it
		// directly precedes A2; S1 skipped; A1 added; P2 kept; P1 becomes "...". Relevant is
		// [...,P2,A1,P3,A2], ohne is [A1,A2].
		for (int i=m_analyse_alles_list.size()-1;i>=0;i--){
			AnlagenAnalyseParam param = m_analyse_alles_list.get(i);
			AnlagenAnalyseParam.Typ typ = param.GetTyp();
			if (typ.equals(AnlagenAnalyseParam.Typ.BA_Anlage)){
				ist_ba_anlage = true;
				ist_punkte = false;
				// In der relevant liste
				m_analyse_relevant_list.add(0,param);
				// In der ohne liste
				m_analyse_ohne_list.add(0,param);
			}
			else if (typ.equals(AnlagenAnalyseParam.Typ.BA_Sonst)){
				ist_ba_anlage = false;
			}
			else {
				if (ist_ba_anlage){
					// In der relevant liste
					m_analyse_relevant_list.add(0,param);

				}
				else if (!ist_punkte) { //  Nur einen punktparam in die relevant liste
					m_analyse_relevant_list.add(0, m_punktparam);
					ist_punkte = true;
				}
				ist_ba_anlage = false;
			}

		}
	}






	/**
	 * Types outside these three add no node at all.
	 */
	private void AddAnalyseParam(AnlagenAnalyseParam param) {
		switch (param.GetTyp()) {
		case Plain:
			AddPlain(param.GetPlaintext());
			break;
		case BA_Anlage:
			AddBaAnlage(param);
			break;
		case BA_Sonst:
			AddBaSonst(param.GetBaInhalt(),param.IsShowBeginn());
			break;
		default:
			break;
		}

	}

	/**
	 * Plain text rows are gray, wrapping labels with no map entry, so they cannot be selected,
	 * dropped on or dragged.
	 */
	private void AddPlain(String plaintext) {
		Label volltext_label = new Label();

		volltext_label.setText(plaintext);
		volltext_label.setWrapText(true);
		volltext_label.setStyle("-fx-text-fill:gray; -fx-padding:6;");

		GetDocComponent().getChildren().add(volltext_label);
	}


	/**
	 * BA_Sonst rows are drawn in gray and get no listeners or map entries; the "Beweis: " prefix
	 * appears only when show_ba_beginn is set, while the 75 wide slot is always kept.
	 */
	private void AddBaSonst(String ba_inhalt,boolean show_ba_beginn){

		HBox ba_box = new HBox();
		Label beweis_beginn = new Label("");
		if (show_ba_beginn){
			beweis_beginn.setText("Beweis: ");
			beweis_beginn.setStyle("-fx-font-weight:bold;-fx-text-fill:gray;");
		}
		beweis_beginn.setMinWidth(75);
		TextFlow beweis_inhalt = new TextFlow();
		Text text = new Text(ba_inhalt);
		text.setStyle("-fx-fill:gray;");
		text.setBoundsType(TextBoundsType.VISUAL);

		beweis_inhalt.getChildren().add(text);

		ba_box.setStyle("-fx-padding:6;");
		ba_box.getChildren().addAll(beweis_beginn,beweis_inhalt);

		GetDocComponent().getChildren().add(ba_box);
	}

	/**
	 * Builds the only interactive row type: the row is selectable and a drop target, the stamp
	 * opens the context menu, and the row is a drag source only if an assignment existed at build
	 * time.
	 */
	private void AddBaAnlage(AnlagenAnalyseParam param) {
		String ba_inhalt = param.GetBaInhalt();
		String ba_stempel = param.GetBaStempel();
		boolean show_ba_beginn = param.IsShowBeginn();
		HBox ba_box = new HBox();
		Label beweis_beginn = new Label("");
		if (show_ba_beginn){
			beweis_beginn.setText("Beweis: ");
			beweis_beginn.setStyle("-fx-font-weight:bold;");
		}

		beweis_beginn.setMinWidth(75);
		TextFlow beweis_inhalt = new TextFlow();
		Text text = new Text(ba_inhalt+" ");
		text.setBoundsType(TextBoundsType.VISUAL);

		beweis_inhalt.getChildren().add(text);
		Text anlage_node = new Text(ba_stempel);
		SetNodeRed(anlage_node,true);
		anlage_node.setBoundsType(TextBoundsType.VISUAL);
		anlage_node.setCursor(Cursor.HAND);
		beweis_inhalt.getChildren().add(anlage_node);

		ba_box.setStyle("-fx-padding:6;");
		ba_box.getChildren().addAll(beweis_beginn,beweis_inhalt);

		GetDocComponent().getChildren().add(ba_box);
		m_selectednode_analyse_map.put(ba_box, param);
		m_anlagenode_analyse_map.put(anlage_node, param);
		AddDropSelectionNode(ba_box);
		// Identity comparison with the kept selection re-highlights the rebuilt row and scrolls to
		// it; OnNodeSelected also re-emits the select signal.
		if (m_current_selected_analyse == param){
			OnNodeSelected(ba_box);
			ScrollDocViewTo(ba_box);
		}
		AddSelectListener(ba_box);
		AddKontextMenuListener(anlage_node);

		if (param.m_zuordnung!=null){
			AddDragAnalyseNode(ba_box);
		}

	}

	/**
	 * Runs from a TimerControl callback instead of immediately, first scrolling to the start and
	 * then making the row visible.
	 */
	private void ScrollDocViewTo(HBox ba_box){
		new TimerControl(100,1).ConnectTimer(()->{
			ScrollHelper.ScrollToAnfang(m_doc_scroll_pane);
			ScrollHelper.EnsureVisible(m_doc_scroll_pane, ba_box);
		}).Start();

	}

	/**
	 * Replaces the node's whole style; both colours stay bold.
	 */
	public void SetNodeRed(Node anlage,boolean rot){
		if (rot) anlage.setStyle("-fx-font-weight:bold;-fx-fill: #c00000;");
			else anlage.setStyle("-fx-font-weight:bold;-fx-fill: #000000;");
	}

	/**
	 * Any mouse button counts. On a double click the first press selects and the second opens; a
	 * third press has count 3 and selects again.
	 */
	private void AddSelectListener(HBox component){
		component.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				if (event.getClickCount() == 2){
					OnNodeDoubleClicked(component);
				}
				else{
					OnNodeSelected(component);
				}

			}
		});
	}

	/**
	 * Returns early for the already selected row, so repeated clicks do not re-emit. An analysis
	 * row takes its assignment from its parameter, an unassigned row from the zuordnung map, and
	 * any other node yields null, which is emitted too.
	 */
	private void OnNodeSelected(HBox component){
			if (m_current_selected_node == component) return;

			if (m_current_selected_node!=null) {
				m_current_selected_node.setStyle(CSS_BACKGROUND_WHITE);
				m_current_selected_node = null;

			}
			if (component != null) {
				m_current_selected_node = component;
				m_current_selected_node.setStyle(CSS_BACKGROUND_SELECTED);
			}
			m_current_selected_analyse = m_selectednode_analyse_map.get( component);
			m_current_selected_zuordnung = m_selectednode_zuordnung_map.get(component);
			if (m_current_selected_analyse!=null){
				m_current_selected_zuordnung=m_current_selected_analyse.GetZuordung();
			}
			m_anlage_zuordnen_select_signal.Emit(m_current_selected_zuordnung);
	}

	/**
	 * Ignores the component and emits the current assignment, which the first press of the double
	 * click has already set; it may be null.
	 */
	private void OnNodeDoubleClicked(HBox component){
		m_anlage_zuordnen_öffnen_signal.Emit(m_current_selected_zuordnung);
	}

	private void RepaintSelectBackground(HBox component_selected){
		if (m_current_selected_node == component_selected)
			component_selected.setStyle(CSS_BACKGROUND_SELECTED);
		else
			component_selected.setStyle(CSS_BACKGROUND_WHITE);
	}

	/**
	 * Also requests focus for the hovered row.
	 */
	private void PaintDragBackground(HBox component_selected){
		if (m_current_selected_node == component_selected) {
			component_selected.setStyle(CSS_BACKGROUND_SELECTED_DRAGDROP);
			component_selected.requestFocus();
		}
		else {
			component_selected.setStyle(CSS_BACKGROUND_DRAGDROP);
			component_selected.requestFocus();
		}
	}


	/**
	 * Opens the menu on any mouse button press, at coordinates local to the stamp node.
	 */
	private void AddKontextMenuListener(Node component){
		component.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				OnNodeMenu(component,event.getX(),event.getY());
			}
		});
	}


	private void AddOffenBearbeitenListener(Node component){
		component.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				OnOffenNodeMenu(component,event.getX(),event.getY());
			}
		});
	}


	/**
	 * Menu items name the public handlers below by string with this as receiver, so renaming those
	 * methods requires changing these strings. Rows with an assignment get edit, open, unassign
	 * and delete; rows without get only add.
	 */
	private void OnNodeMenu(Node anlagennode,double x,double y){
		AnlagenAnalyseParam analyse = m_anlagenode_analyse_map.get(anlagennode);
		if (analyse != null){
			PopmenuControl popup = new PopmenuControl();

			if (analyse.IsZuordnung()){
				popup.AddMenuItem("Anlagenstempel bearbeiten ... ", this, "OnAnlageBearbeiten", analyse);
				popup.AddMenuItem("Anlage öffnen ... ", this, "OnAnlageOeffnen", analyse);
				popup.AddMenuItem("Zuordnung aufheben ...", this, "OnAnlageZuordnungAufheben", analyse);
				popup.AddSeparator();
				popup.AddMenuItem("Anlage löschen ...", this, "OnAnlageLöschen", analyse);
			}
			else{
				popup.AddMenuItem("Anlage hinzufügen ... ", this, "OnAnlageHinzu", analyse);
			}

			 popup.ShowPopup(anlagennode, x, y);
		}
	}


	/**
	 * No unassign item here, because OnAnlageZuordnungAufheben handles only AnlagenAnalyseParam.
	 */
	private void OnOffenNodeMenu(Node anlagennode,double x,double y){
		AnlagenZuordnenParam param = m_anlagenode_zuordnung_map.get(anlagennode);
		if (param != null){
			PopmenuControl popup = new PopmenuControl();

			popup.AddMenuItem("Anlagenstempel bearbeiten ... ", this, "OnAnlageBearbeiten", param);
			popup.AddMenuItem("Anlage öffnen ... ", this, "OnAnlageOeffnen", param);
			popup.AddMenuItem("Anlage löschen ...", this, "OnAnlageLöschen", param);

			 popup.ShowPopup(anlagennode, x, y);
		}
	}



	/**
	 * The menu passes Object, so the runtime type picks the signal; any other type is ignored.
	 */
	public void OnAnlageBearbeiten(Object param){
		if (param instanceof  AnlagenAnalyseParam) {
			AnlagenAnalyseParam analyse_param = (AnlagenAnalyseParam) param;
			m_anlage_analyse_bearbeiten_signal.Emit(analyse_param);
		}
		else if (param instanceof AnlagenZuordnenParam) {
			AnlagenZuordnenParam zuordnen_param = (AnlagenZuordnenParam) param;
			m_anlage_zuordnen_bearbeiten_signal.Emit(zuordnen_param);
		}
	}

	/**
	 * Both parameter types end at the same open signal; an analysis parameter without an
	 * assignment emits nothing.
	 */
	public void OnAnlageOeffnen(Object param){
			AnlagenZuordnenParam zuordnen_param = null;
			if (param instanceof  AnlagenAnalyseParam) {
				AnlagenAnalyseParam analyse_param = (AnlagenAnalyseParam) param;
				zuordnen_param = analyse_param.GetZuordung();
			}
			else if (param instanceof AnlagenZuordnenParam) {
				zuordnen_param = (AnlagenZuordnenParam) param;
			}
			if (zuordnen_param != null)
				m_anlage_zuordnen_öffnen_signal.Emit(zuordnen_param);
	}
	public void OnAnlageZuordnungAufheben(Object param){
		if (param instanceof  AnlagenAnalyseParam) {
			AnlagenAnalyseParam analyse_param = (AnlagenAnalyseParam) param;
			m_anlage_analyse_zuordnung_aufheben_signal.Emit(analyse_param);
		}
	}

	public void OnAnlageLöschen(Object param){
		if (param instanceof  AnlagenAnalyseParam) {
			AnlagenAnalyseParam analyse_param = (AnlagenAnalyseParam) param;
			m_anlage_analyse_löschen_signal.Emit(analyse_param);
		}
		else if (param instanceof AnlagenZuordnenParam) {
			AnlagenZuordnenParam zuordnen_param = (AnlagenZuordnenParam) param;
			m_anlage_zuordnen_löschen_signal.Emit(zuordnen_param);
		}
	}



	/**
	 * Same dispatch by runtime type as the other handlers.
	 */
	public void OnAnlageHinzu(Object param){
		if (param instanceof  AnlagenAnalyseParam) {
			AnlagenAnalyseParam analyse_param = (AnlagenAnalyseParam) param;
			m_anlage_analyse_hinzu_signal.Emit(analyse_param);
		}
		else if (param instanceof AnlagenZuordnenParam) {
			AnlagenZuordnenParam zuordnen_param = (AnlagenZuordnenParam) param;
			m_anlage_zuordnen_hinzu_signal.Emit(zuordnen_param);
		}

	}


	/**
	 * Each Connect... method registers a receiver object, the name of its slot method and the
	 * parameter class on one signal.
	 */
	public void ConnectAnalyseBearbeiten(Object receiver,String slot,Class<AnlagenAnalyseParam> klasse){
		m_anlage_analyse_bearbeiten_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectAnalyseHinzu(Object receiver,String slot,Class<AnlagenAnalyseParam> klasse){
		m_anlage_analyse_hinzu_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectAnalyseLöschen(Object receiver,String slot,Class<AnlagenAnalyseParam> klasse){
		m_anlage_analyse_löschen_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectAnalyseZuordnungAufheben(Object receiver,String slot,Class<AnlagenAnalyseParam> klasse){
		m_anlage_analyse_zuordnung_aufheben_signal.Connect(receiver, slot,klasse);
	}


	public void ConnectZuordnenBearbeiten(Object receiver,String slot,Class<AnlagenZuordnenParam> klasse){
		m_anlage_zuordnen_bearbeiten_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectZuordnenHinzu(Object receiver,String slot,Class<AnlagenZuordnenParam> klasse){
		m_anlage_zuordnen_hinzu_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectZuordnenLöschen(Object receiver,String slot,Class<AnlagenZuordnenParam> klasse){
		m_anlage_zuordnen_löschen_signal.Connect(receiver, slot,klasse);
	}


	public void ConnectZuordnenSelect(Object receiver,String slot,Class<AnlagenZuordnenParam> klasse){
		m_anlage_zuordnen_select_signal.Connect(receiver, slot,klasse);
	}

	public void ConnectZuordnenÖffnen(Object receiver,String slot,Class<AnlagenZuordnenParam> klasse){
		m_anlage_zuordnen_öffnen_signal.Connect(receiver, slot,klasse);
	}

	/**
	 * Replaces any earlier consumer; without one, a file drop throws in OnDropAccept.
	 */
	public void ConnectFileDrop(BiConsumer<AnlagenAnalyseParam, File> file_drop_consumer){
		m_file_drop_consumer = file_drop_consumer;
	}

	/**
	 * Likewise replaces any earlier consumer, which is called for every UID drop.
	 */
	public void ConnectUIDDrop(BiConsumer<AnlagenAnalyseParam, ZenlatroUID> uid_drop_consumer){
		m_uid_drop_consumer = uid_drop_consumer;
	}


}
