/*
 * Factory choosing the holder by kind: 0 creates androidx.fragment.app.a0 with true, 1 a
 * SavedStateHolder, any other value a DefaultStateHolder; modelClass is ignored.
 */
package unnamed;

public final class ViewModelFactory2 implements ViewModelFactory {
   public final int kind;

   public ViewModelFactory2(int kind) {
      this.kind = kind;
   }

   @Override
   public final CloseableHolder create(Class modelClass) {
      switch(this.kind) {
      case 0:
         androidx.fragment.app.a0 fragmentHolder = new androidx.fragment.app.a0(true);
         return fragmentHolder;
      case 1:
         SavedStateHolder savedStateHolder = new SavedStateHolder();
         return savedStateHolder;
      default:
         DefaultStateHolder defaultHolder = new DefaultStateHolder();
         return defaultHolder;
      }
   }
}
