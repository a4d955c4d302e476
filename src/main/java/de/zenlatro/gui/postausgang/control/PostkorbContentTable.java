package de.zenlatro.gui.postausgang.control;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Color;
import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

public class PostkorbContentTable extends XTableModel<KorbContentParam>
	{
		public static final int ITEM_TODO = 1200;
		public class KorbTodoEditor extends AbstractCellEditor implements TableCellEditor
			{
				/**
				 * A combo box whose disabled indices can't be chosen via `setSelectedIndex`. The
				 * call returns silently and keeps the previous selection; the nested renderer
				 * draws those entries greyed out.
				 */
				class DisabledComboBox extends JComboBox
					{
						/**
						 * A set, so disabling the same index again changes nothing, and a single
						 * enable call re-enables it.
						 */
						HashSet<Integer> m_disabled_index_list = new HashSet<>();

						public DisabledComboBox()
							{
								super();
								setRenderer(new DisabledItemsRenderer());
							}
						
						@Override
						public void setSelectedIndex(int index)
						{
							if (m_disabled_index_list.contains(index))
								{
									return;
								}
							super.setSelectedIndex(index);
						}

						public void DisableIndex(int item_index)
							{
								m_disabled_index_list.add(item_index);
							}

						public void EnableIndex(int item_index)
							{
								m_disabled_index_list.remove(item_index);
							}

						public void DisableIndexList(Collection<Integer> index_list)
							{
								m_disabled_index_list.addAll(index_list);
							}

						public void EnableIndexList(Collection<Integer> index_list)
							{
								m_disabled_index_list.removeAll(index_list);
							}

						class DisabledItemsRenderer extends BasicComboBoxRenderer
							{
								Color COLOR_SELECTED_BACKGROUND = new Color(51, 98, 140);
								Color COLOR_SELECTED_FOREGROUND = Color.white;
								Color COLOR_INACTIV_FOREGROUND = new Color(120, 120, 120);

								@Override
								public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
									{
										String todo = "";
										// Index -1 is the closed combo's display cell, so the
										// currently selected flag text is used there.
										if (index < 0)
											{
												todo = m_todo_control.GetCurrentFlagText();
											}
										else
											{
												todo = m_todo_control.GetFlagTextAtIndex(index);
											}
										if (isSelected)
											{
												setBackground(COLOR_SELECTED_BACKGROUND);
												setForeground(COLOR_SELECTED_FOREGROUND);
												setIcon(PostworkflowVerwaltung.GetIconForState(todo));
											}
										else
											{
												setBackground(list.getBackground());
												setForeground(list.getForeground());
												setIcon(PostworkflowVerwaltung.GetIconForState(todo));
											}
										// Checked after the selection colours, so a disabled entry
										// stays grey with an empty icon even while highlighted.
										if (m_disabled_index_list.contains(index))
											{
												setBackground(list.getBackground());
												setForeground(COLOR_INACTIV_FOREGROUND);
												setIcon(PixmapCache.GetIcon("leer16.png"));
											}
										setFont(list.getFont());
										setText((value == null) ? "" : value.toString());
										setIconTextGap(6);
										return this;
									}
							}
					}

				KorbContentParam m_value = null;
				/**
				 * Guards `getCellEditorValue` against re-entry while it is applying a change and
				 * emitting.
				 */
				private boolean m_is_reading = false;
				protected ComboControl m_todo_control = null;
				DisabledComboBox m_todo_combobox = null;
				List<Integer> m_bea_support_index_list = new LinkedList<>();
				List<Integer> m_signatur_index_list = new LinkedList<>();

				///////////////////////////////////////////////////////////////////////
				///////////////////////////////////////////////////////////////////////
				public KorbTodoEditor(String[] todos)
					{
						m_todo_combobox = new DisabledComboBox();
						m_todo_control = new ComboControl(m_todo_combobox);
						m_todo_control.FocusShouldSelectAll(true);
						// Closing the popup stops editing, so a choice is committed without
						// leaving the cell.
						m_todo_control.ConnectPupDown(() -> OnStopEdit());

						int flag = 0;
						for (String todo : todos)
							{
								m_todo_control.AppendFlag(flag, PostworkflowVerwaltungCore.GetTodoText(todo), todo);
								if (PostworkflowVerwaltung.IsBeaSupportTodo(todo))
									{
										m_bea_support_index_list.add(flag);
									}
								if (PostworkflowVerwaltung.IsSignaturNotwendigTodo(todo))
									{
										m_signatur_index_list.add(flag);
									}
								flag++;
							}
					}

				///////////////////////////////////////////////////////////////////////
				///////////////////////////////////////////////////////////////////////
				@Override
				public Object getCellEditorValue()
					{
						// A re-entrant call, for example from a listener reached through
						// `EmitDataChanged`, just returns the row without applying the change
						// again.
						if (m_is_reading)
							{
								return m_value;
							}
						boolean modified = false;
						if (m_value != null)
							{
								m_is_reading = true;
								// Only a change reported by the combo is written. The modified
								// flag is reset at once, so a second read does not emit again for
								// the same choice.
								if (m_todo_control.IsModified())
									{
										m_value.SetState(m_todo_control.GetCurrentFlagText());
										modified = true;
										m_todo_control.SetModified(false);
									}
								if (modified)
									{
										// Appends the row to `m_modified_content`, so a row
										// changed in two separate edits is listed twice.
										EmitDataChanged(m_value);
									}
							}
						m_is_reading = false;
						return m_value;
					}

				@Override
				public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
					{
						// The row object is fetched by row index from the model, and the passed
						// cell value is not used. If no row is found, null is returned as the
						// editor component.
						m_value = GetObjectAt(row);
						JComponent editor_component = null;
						if (m_value != null)
							{
								m_todo_control.SetCurrentFlagText(m_value.GetState());
								// Reset after preloading the current state, so loading the row
								// does not count as a user change.
								m_todo_control.SetModified(false);
								// Each enabled check either enables or disables its whole index
								// list, so the result from the previous row is replaced for this
								// row.
								if (m_check_for_bea_support)
									{
										CheckForBeaSupport();
									}
								if (m_check_for_signatur)
									{
										CheckForSignature();
									}
								editor_component = m_todo_control.GetComponent();
							}
						if (editor_component != null)
							{
								final JComponent comp = editor_component;
								// Components other than a combo box get focus later on the event
								// thread, after the table has installed the editor; any failure in
								// scheduling this is ignored.
								if (!(comp instanceof JComboBox))
									{
										try
											{
												SwingUtilities.invokeLater(new Runnable()
													{
														@Override
														public void run()
															{
																comp.requestFocus();
															}
													});
											}
										catch (Exception ex)
											{
											}
									}
							}
						return editor_component;
					}

				public void CheckForSignature()
					{
						if (PostworkflowVerwaltung.IsQualifiedSignatur(m_value))
							{
								m_todo_combobox.EnableIndexList(m_signatur_index_list);
							}
						else
							{
								m_todo_combobox.DisableIndexList(m_signatur_index_list);
							}
					}

				public void CheckForBeaSupport()
					{
						if (PostworkflowVerwaltung.IsBeaConnectionForDoc(m_value))
							{
								m_todo_combobox.EnableIndexList(m_bea_support_index_list);
							}
						else
							{
								m_todo_combobox.DisableIndexList(m_bea_support_index_list);
							}
					}

				///////////////////////////////////////////////////////////////////////
				///////////////////////////////////////////////////////////////////////
				public void OnStopEdit()
					{
						fireEditingStopped();
					}
			}

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		private final Signal m_data_changed = new Signal();
		/**
		 * Rows changed through the editor since the last `SetObjectList`; `GetModifiedContent`
		 * hands out this same list.
		 */
		List<KorbContentParam> m_modified_content = new LinkedList<>();
		boolean m_check_for_bea_support = false;
		boolean m_check_for_signatur = false;

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		public PostkorbContentTable(JTable table)
			{
				super(table);
			}

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				ISpalteInfo spalte = m_spalte_column_model.GetSpalte(columnIndex);
				// A cell is editable only when its column info exists, that column is editable,
				// and the row is enabled.
				return (spalte != null) && spalte.is_editable() && IsRowEnabled(rowIndex);
			}

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		public void ConnectDataChanged(Object receiver, String slot)
			{
				m_data_changed.Connect(receiver, slot);
			}

		public void EmitDataChanged(KorbContentParam param)
			{
				m_modified_content.add(param);
				m_data_changed.Emit();
			}

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		public boolean IsModified()
			{
				return !m_modified_content.isEmpty();
			}

		public void SetObjectList(Collection<KorbContentParam> korb_list)
			{
				SetObjectList(korb_list, true);
			}

		@Override
		public void SetObjectList(Collection<KorbContentParam> korb_list, boolean redraw)
			{
				// Cleared before loading, so edits made to an earlier list are no longer reported.
				m_modified_content.clear();
				super.SetObjectList(korb_list, redraw);
			}

		public List<KorbContentParam> GetModifiedContent()
			{
				return m_modified_content;
			}

		public boolean IsDisabled(IObjectInfo doc)
			{
				// When no row matches the document, null is passed on to the base check.
				KorbContentParam content = GetContentParamFromDoc(doc);
				return super.IsDisabled(content);
			}

		public KorbContentParam GetContentParamFromDoc(IObjectInfo doc)
			{
				if (doc == null)
					{
						return null;
					}
				// A linear search comparing each row's content UID with the document's UID; the
				// first match wins and null is returned when none matches.
				for (KorbContentParam content : m_object_info_list)
					{
						if (content.GetContentUID().equals(doc.GetZenlatroUID()))
							{
								return content;
							}
					}
				return null;
			}

		public void SetTodoEditorSpalte(ISpalteInfo korb_spalte, String... todos)
			{
				// The column info must also be a `TableColumn`, because it is cast to install the
				// editor.
				korb_spalte.SetEditable(true);
				((TableColumn) korb_spalte).setCellEditor(new KorbTodoEditor(todos));
			}

		/**
		 * These flags are read each time editing starts, so they take effect from the next edit
		 * and cannot be switched off again.
		 */
		public void SetCheckForBeaSupport()
			{
				m_check_for_bea_support = true;
			}
		public void SetCheckForSignatur()
			{
				m_check_for_signatur = true;
			}
		//////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////
	}
