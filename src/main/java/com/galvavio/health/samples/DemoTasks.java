/*
 * Collects standalone sample routines that share no fields and need no particular call order. The
 * clock checks read System.currentTimeMillis, compare a baseline with a later reading and print
 * one of three messages. The date getters hand back a fresh Date, the idle loops count to ten and
 * do nothing else, and the wrapper methods raise a checked Exception and rethrow it inside a
 * RuntimeException. The static greeting printers write Hello to standard output. No method calls
 * another, so any of them can be changed or removed without touching the rest.
 */
package com.galvavio.health.samples;

import java.util.Date;

/**
 * Declares no constructor, so the compiler's no-argument one is used; instance methods need a new
 * DemoTasks() first, while the printGreeting methods are static.
 */
public class DemoTasks {

    /**
     * Reads the wall clock, not a monotonic timer, so a system time change between the two
     * readings can make the first branch print.
     */
    void checkClockMonotonic1(){
        long prev = System.currentTimeMillis();
        // A second reading is taken once, so every condition compares prev with the same
        // reading. E.g. prev = 1000 and second read 1000 fails "<", passes "==", and "stood
        // still" prints.
        long now = System.currentTimeMillis();
        if (now < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (now == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Unlike the variant with a stored second reading, each condition calls
     * System.currentTimeMillis afresh, so the two tests may see different values.
     */
    void checkClockMonotonic2(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a new Date holding the current time in milliseconds since the epoch, so
     * callers get separate mutable objects and changing one leaves later results untouched.
     */
    Date getCurrentDate1() {
        return new Date();
    }

    /**
     * Two calls in the same millisecond return Date objects that are equal by equals but are not
     * the same reference.
     */
    Date getCurrentDate2() {
        return new Date();
    }

    /**
     * Runs ten passes with i from 0 to 9; continue only skips to i++, so the method prints
     * nothing, changes no state and returns after the tenth pass.
     */
    void runIdleLoop1(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    /**
     * Never returns normally: every call ends by throwing RuntimeException, so callers must catch
     * it or let it propagate.
     */
    void throwWrappedException1(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping lets the checked Exception leave a method without a throws clause; the new
            // exception's message is the cause's toString, "java.lang.Exception: Failed", and
            // getCause() returns the original.
            throw new RuntimeException(e);
        }
    }

    void runIdleLoop2(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void throwWrappedException2(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Static and ignores args; its signature matches a program entry point, but the java launcher
     * only starts a method named main.
     */
    public static void printGreeting1(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints Hello followed by the platform line separator; an empty or null args array changes
     * nothing, since args is never read.
     */
    public static void printGreeting2(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting3(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedException3(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static void printGreeting4(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Gives the same result as the other date getters: a new Date on each call, never null.
     */
    Date getCurrentDate3() {
        return new Date();
    }

    /**
     * Counts i up to 10 and exits; changing the bound only changes how many empty passes run.
     */
    void runIdleLoop3(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void throwWrappedException4(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes to System.out, so the output goes wherever standard output is redirected.
     */
    public static void printGreeting5(String[] args) {
        System.out.println("Hello");
    }

    void runIdleLoop4(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void throwWrappedException5(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each condition takes its own reading, so up to three clock reads happen: prev, the "<" test
     * and, if that fails, the "==" test.
     */
    void checkClockMonotonic3(){
        long prev = System.currentTimeMillis();
        // Example: if the clock was set back so that prev = 5000 and this read gives 4000, the
        // first message prints and no further reading is taken.
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Being static, it can be called as DemoTasks.printGreeting6(null) without an instance, since
     * args is never read.
     */
    public static void printGreeting6(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting7(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty passes; no value leaves the method.
     */
    void runIdleLoop5(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    public static void printGreeting8(String[] args) {
        System.out.println("Hello");
    }

    void runIdleLoop6(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    /**
     * Follows the same flow as the other multi-read checks; the printed message depends on when
     * each of the two later readings is taken.
     */
    void checkClockMonotonic4(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockMonotonic5(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            // Also printed when this later reading falls below prev after passing the first test,
            // e.g. prev 2000, then readings 2000 and 1990.
            System.out.println("Ok, time still moving forward");
        }
    }

    void runIdleLoop7(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    /**
     * Returns a new object on each call; never null.
     */
    Date getCurrentDate4() {
        return new Date();
    }

    /**
     * Callers catching RuntimeException here can call getCause() to get back the checked
     * Exception.
     */
    void throwWrappedException6(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void runIdleLoop8(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void throwWrappedException7(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedException8(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints exactly one of the three messages per call, because the branches form a single
     * if-else chain.
     */
    void checkClockMonotonic6(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockMonotonic7(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void runIdleLoop9(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    /**
     * The original stack trace is kept on the cause, so logs show where "Failed" was created.
     */
    void throwWrappedException9(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedException10(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the no-argument constructor, which reads System.currentTimeMillis when the Date is
     * created.
     */
    Date getCurrentDate5() {
        return new Date();
    }

    void runIdleLoop10(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void runIdleLoop11(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    Date getCurrentDate6() {
        return new Date();
    }

    /**
     * With a coarse clock, e.g. one that advances every 10 ms, prev and both later readings often
     * match, so the middle message is common.
     */
    void checkClockMonotonic8(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockMonotonic9(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate7() {
        return new Date();
    }

    void throwWrappedException11(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The returned Date has no time zone of its own; a zone only matters when the Date is
     * formatted.
     */
    Date getCurrentDate8() {
        return new Date();
    }

    void throwWrappedException12(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedException13(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockMonotonic10(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedException14(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedException15(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The loop bound is fixed; no argument changes the number of passes.
     */
    void runIdleLoop12(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void checkClockMonotonic11(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate9() {
        return new Date();
    }

    Date getCurrentDate10() {
        return new Date();
    }

    Date getCurrentDate11() {
        return new Date();
    }

    Date getCurrentDate12() {
        return new Date();
    }

    Date getCurrentDate13() {
        return new Date();
    }

    void throwWrappedException16(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Has no side effects, so calling it any number of times in any order gives the same
     * observable outcome.
     */
    void runIdleLoop13(){
        for (int i=0;i<10;i++){
            continue;
        }
    }

    void throwWrappedException17(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockMonotonic12(){
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedException18(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Behaves like the earlier wrappers: throw, catch, then rethrow wrapped.
     */
    void throwWrappedException19(){
        try{
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting9(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting10(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting11(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting12(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting13(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting14(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Gives the same output as every other printGreeting method: one Hello line.
     */
    public static void printGreeting15(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting16(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting17(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting18(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting19(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting20(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting21(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Last of the greeting printers; it closes the class with the same single println.
     */
    public static void printGreeting22(String[] args) {
        System.out.println("Hello");
    }
}
