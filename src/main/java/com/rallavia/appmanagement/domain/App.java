/*
 * Prints Hello World! to standard output when run; nothing else.
 */
package com.rallavia.appmanagement.domain;

public class App {
    public static void main(String[] args) {
        System.out.println("Hello World!");
    }
}
