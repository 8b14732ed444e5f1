/*
 * map runs PreferencesLoader over a CounterHolder built from the source's state flow with 7,
 * forwarding the continuation.
 */
package unnamed;

public final class ResultMapper implements ResultTransform {
   public final BarcodeViewState source;

   public ResultMapper(BarcodeViewState source) {
      this.source = source;
   }

   @Override
   public final Object map(ContinuationRef continuation) {
      StateFlowSource state = this.source.state;
      return PreferencesLoader.run(new CounterHolder(state, 7), continuation);
   }
}
