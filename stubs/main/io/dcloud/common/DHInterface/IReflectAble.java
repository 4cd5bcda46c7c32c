// Stand-in for DCloud's HTML5+ runtime: marker for classes reached by reflection.
package io.dcloud.common.DHInterface;

public interface IReflectAble {
}
