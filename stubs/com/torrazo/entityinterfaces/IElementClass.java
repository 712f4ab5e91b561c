/*
 * Stand-in for the host component builder's API, which cannot be had here: 
 * the class of an element.
 */
package com.torrazo.entityinterfaces;

public interface IElementClass
{
}
