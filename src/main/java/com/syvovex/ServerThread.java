package com.syvovex;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerThread extends Thread {
    private ServerSocket serverSocket;
    private Handler handler = new Handler();

    /**
     * Holds the socket that run() accepted most recently. sendData writes to it; it stays open
     * after its line is read, until the next client connects or the server stops.
     */
    volatile Socket client;

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(8989);
            System.out.println("Server started");

            // Serves one client at a time. Each connection is read for one line and closed when
            // the next client connects.
            while (true) {
                // 等待客户端连接
                Socket next = serverSocket.accept();
                // 关闭连接
                if (client != null) {
                    client.close();
                }
                client = next;
                System.out.println("Client connected: " + client.getInetAddress());

                // 读取客户端发送的信息
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                // Null if the client disconnects without sending a line; it is only printed.
                String message = in.readLine();
                System.out.println("Received message from client: " + message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有关闭服务器连接
     */
    public void sendData(String data) {
            // The write runs on its own thread so the caller never blocks on the socket. It goes to
            // the client connected at the time of the call.
            Socket target = client;
            new Thread(()-> {
                try {
                if (target == null) {
                    throw new IOException("No client connected");
                }
                PrintWriter out = new PrintWriter(target.getOutputStream(), true);
                out.println(data);
                out.flush();
            }catch (IOException ex){
                    ex.printStackTrace();
                }
            }).start();
    }

    public void stopServer() {
        // interrupt() does not unblock accept(). Closing the socket makes accept throw, which ends
        // run().
        interrupt();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (client != null) {
                client.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
