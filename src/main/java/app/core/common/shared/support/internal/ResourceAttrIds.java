/*
 * Three public int arrays of fixed values, each listed in ascending numeric order. The references
 * are final, but the elements of a Java array can still be written, so changing an element changes
 * it for every reader.
 */
package app.core.common.shared.support.internal;

public final class ResourceAttrIds {

  public static final int[] attrIdsFirst =
      new int[]{
          16843173,
          16843551,
          16844359,
          2130968622,
          2130969201
      };

  public static final int[] attrIdsSecond =
      new int[]{
          2130969089,
          2130969090,
          2130969091,
          2130969092,
          2130969093,
          2130969094,
          2130969095
      };

  public static final int[] attrIdsThird =
      new int[]{
          16844082,
          16844083,
          16844095,
          16844143,
          16844144,
          2130969087,
          2130969096,
          2130969097,
          2130969098,
          2130969806
      };
}
