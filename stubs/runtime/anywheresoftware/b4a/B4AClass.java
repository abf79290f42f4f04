// Stand-in for the Basic4Android runtime: the base of a class module's instances.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
