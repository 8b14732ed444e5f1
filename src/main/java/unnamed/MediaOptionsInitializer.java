/*
 * Fills a semantics receiver for a text field. It sets the text, selection, editable state and IME
 * action, and registers actions as callbacks over scope, listener and the other captured objects.
 * autoPlay acts as the editable switch. When it is false, the node is marked disabled and the
 * set-text, insert-text, cut and paste actions are left out. Copy and cut also need a selection
 * that is not collapsed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaOptionsInitializer extends Lambda implements Function1 {
   public final TextLayoutInput scope;
   public final FieldValue source;
   public final Dispatcher listener;
   public final boolean autoPlay;
   public final DisplayText player;
   public final ImeSettings captionTrack;
   public final OffsetMap queue;
   public final AsyncTaskScheduler errorHandler;

   public MediaOptionsInitializer(DisplayText player, FieldValue source, boolean autoPlay, ImeSettings captionTrack, TextLayoutInput scope, OffsetMap queue, Dispatcher listener, AsyncTaskScheduler errorHandler) {
      super(1);
      this.scope = scope;
      this.source = source;
      this.player = player;
      this.autoPlay = autoPlay;
      this.captionTrack = captionTrack;
      this.listener = listener;
      this.queue = queue;
      this.errorHandler = errorHandler;
   }

   @Override
   public final Object invoke(Object value) {
      SemanticsReceiver receiver = (SemanticsReceiver)value;
      StyledText text = this.player.text;
      PropertyKey editableTextKey = SemanticsProps.editableText;
      PropertyRef[] properties = SemanticsSupport.properties;
      PropertyRef editableTextProperty = properties[18];
      editableTextKey.setValue(receiver, text);
      FieldValue source = this.source;
      // The selection is a packed long range, wrapped in TextRangeUtils before it is stored.
      long selection = source.selection;
      PropertyKey selectionKey = SemanticsProps.selectionRange;
      PropertyRef selectionProperty = properties[19];
      selectionKey.setValue(receiver, new TextRangeUtils(selection));
      boolean autoPlay = this.autoPlay;
      if(!autoPlay) {
         PropertyKey disabledKey = SemanticsProps.disabled;
         Unit unit = Unit.INSTANCE;
         ((SemanticsConfig)receiver).set(disabledKey, unit);
      }

      PropertyKey editableKey = SemanticsProps.editable;
      PropertyRef editableProperty = properties[25];
      editableKey.setValue(receiver, autoPlay);
      TextLayoutInput scope = this.scope;
      // The layout result action is registered whether or not the field is editable.
      SemanticsSupport.addLayoutResultAction(receiver, new TextFieldCallback(scope, 2));
      if(autoPlay) {
         TextFieldCallback setTextCallback = new TextFieldCallback(scope, receiver);
         PropertyKey setTextKey = SemanticsActionKeys.setText;
         LabeledAction setTextAction = new LabeledAction(null, setTextCallback);
         SemanticsConfig config = (SemanticsConfig)receiver;
         config.set(setTextKey, setTextAction);
         InsertTextCallback insertTextCallback = new InsertTextCallback(autoPlay, scope, receiver, source);
         config.set(SemanticsActionKeys.insertText, new LabeledAction(null, insertTextCallback));
      }

      boolean enabled = this.autoPlay;
      FieldValue currentValue = this.source;
      OffsetMap queue = this.queue;
      Dispatcher listener = this.listener;
      // Set-selection is always registered; the callback receives the enabled flag and decides for
      // itself.
      SelectionCallback selectionCallback = new SelectionCallback(queue, enabled, currentValue, listener, scope);
      PropertyKey setSelectionKey = SemanticsActionKeys.setSelection;
      LabeledAction setSelectionAction = new LabeledAction(null, selectionCallback);
      SemanticsConfig config = (SemanticsConfig)receiver;
      config.set(setSelectionKey, setSelectionAction);
      ImeSettings captionTrack = this.captionTrack;
      int imeAction = captionTrack.action;
      // The IME action value is exposed as a property, and the matching perform action is
      // registered next to it.
      IndexedCallback imeActionCallback = new IndexedCallback(5, scope, captionTrack);
      config.set(SemanticsProps.imeAction, new ImeActionValue(imeAction));
      config.set(SemanticsActionKeys.performImeAction, new LabeledAction(null, imeActionCallback));
      AsyncTaskScheduler errorHandler = this.errorHandler;
      IndexedCallback clickCallback = new IndexedCallback(6, scope, errorHandler);
      config.set(SemanticsActionKeys.onClick, new LabeledAction(null, clickCallback));
      // Here SelectionManagerCallback codes map to actions: 0 paste, 1 long click, 2 copy, 3 cut.
      SelectionManagerCallback longClickCallback = new SelectionManagerCallback(listener, 1);
      config.set(SemanticsActionKeys.onLongClick, new LabeledAction(null, longClickCallback));
      // For example, selection 3..3 is collapsed, so there is no copy or cut; selection 2..5 adds
      // copy, and cut as well when autoPlay is true.
      if(!TextRangeUtils.isCollapsed(source.selection)) {
         SelectionManagerCallback copyCallback = new SelectionManagerCallback(listener, 2);
         config.set(SemanticsActionKeys.copyText, new LabeledAction(null, copyCallback));
         if(autoPlay) {
            SelectionManagerCallback cutCallback = new SelectionManagerCallback(listener, 3);
            config.set(SemanticsActionKeys.cutText, new LabeledAction(null, cutCallback));
         }
      }

      if(autoPlay) {
         SelectionManagerCallback pasteCallback = new SelectionManagerCallback(listener, 0);
         config.set(SemanticsActionKeys.pasteText, new LabeledAction(null, pasteCallback));
      }

      return Unit.INSTANCE;
   }
}
