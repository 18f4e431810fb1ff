/** Stand-in for chihane.jdselector's ISelectAble (library not served): one pickable entry of a level. */
package chihane.jdselector;

public interface ISelectAble {
    String getName();

    int getId();

    Object getArg();
}
