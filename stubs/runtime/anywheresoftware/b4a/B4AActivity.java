// Stand-in for the Basic4Android runtime: the type that an activity module implements.
package anywheresoftware.b4a;

public interface B4AActivity {
}
