/*
 * Declares no members; constructing it loads the base Campaign properties bundle.
 */
package com.zendatro.common.DAO;

public class BeloBaseDAOMySQL extends BeloBaseDAO{
}
