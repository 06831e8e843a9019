/*
 * Checks the compiled GWT demo end to end: a JDK HTTP server on a free loopback port serves the
 * compiled files, and chromedriver drives Chromium to load index.html. The test then checks the
 * menu bar, the selected tab, some rendered values, that typing updates a label, and that
 * switching tabs shows another toggle button.
 */
package org.melravel.guix.client.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Serves the page that the GWT compile left in target/www/guixdemo on loopback and uses it in
 * Debian's headless Chromium, as a user would.
 */
class GuixDemoPageTest {

    @Test
    void showsTheDemoAndTypingChangesTheLabel() throws Exception {
        Path www = Path.of("target/www/guixdemo");
        // Port 0 lets the system pick a free port, so parallel runs don't clash; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is stripped so the request path resolves under www, e.g.
            // /index.html becomes target/www/guixdemo/index.html.
            byte[] body = Files.readAllBytes(www.resolve(exchange.getRequestURI().getPath().substring(1)));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless",
                "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run", "--disable-background-networking",
                "--disable-component-update", "--disable-sync");
        WebDriver driver = new ChromeDriver(options);
        try {
            // GWT builds the widgets after the page loads, so each findElement polls for up to 20
            // seconds until its element appears.
            driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(20));
            // The URL uses the port the server actually bound.
            driver.get("http://127.0.0.1:" + server.getAddress().getPort() + "/index.html");
            List<String> menus = driver.findElements(By.cssSelector(".gwt-MenuBar-horizontal .gwt-MenuItem")).stream()
                    .map(WebElement::getText).collect(Collectors.toList());
            assertEquals(List.of("menu 1", "menu 2"), menus);
            assertEquals("Table", driver.findElement(By.className("gwt-TabBarItem-selected")).getText());
            String page = driver.findElement(By.tagName("body")).getText();
            // Passing the whole body text as the message shows what was rendered when a value is
            // missing.
            assertTrue(page.contains("c1 : 0") && page.contains("null : 10") && page.contains("list size : 0"), page);

            // The label in the next cell follows the box on each key.
            WebElement label = driver.findElement(By.xpath("//td[input[@class='gwt-TextBox']]/following-sibling::td[1]/div"));
            assertEquals("test", label.getText());
            driver.findElement(By.className("gwt-TextBox")).sendKeys("abc");
            // The box starts with the label's text, so typing "abc" turns the label from "test"
            // into "testabc".
            assertEquals("testabc", label.getText());

            driver.findElement(By.xpath("//div[@role='tab'][.='GD2']")).click();
            // Only displayed buttons are counted, because the widgets of the hidden tab are still
            // in the page.
            assertEquals(List.of("Down"), driver.findElements(By.className("gwt-ToggleButton")).stream()
                    .filter(WebElement::isDisplayed).map(WebElement::getText).collect(Collectors.toList()));
        } finally {
            // Runs even when an assertion fails, so neither the browser nor the server is left
            // running.
            driver.quit();
            server.stop(0);
        }
    }
}
