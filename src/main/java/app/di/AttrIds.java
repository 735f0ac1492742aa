/*
 * Holds five constant int arrays, each a group of attribute ids; the abstract class has no other
 * members, so it serves only as a holder for these static fields.
 */
package app.di;

public abstract class AttrIds {

  public static final int[] attrGroupA = {2130969217, 2130969223, 2130969868};
  public static final int[] attrGroupB = {2130968950, 2130969224, 2130969225, 2130969236, 2130969237, 2130969505, 2130969676};
  public static final int[] attrGroupC = {2130969102, 2130969104, 2130969195, 2130969197};
  public static final int[] attrGroupD = {2130969103, 2130969105, 2130969196};
  public static final int[] attrGroupE = {2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969618, 2130969819, 2130969853};

}
